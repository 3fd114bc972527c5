#!/usr/bin/env bash
# Starts the mod in the host stand-in (after `mvn -B verify` or `mvn -B package -DskipTests`):
#   ./start.sh <world folder> <player>...   commands are read from stdin, as the first player (op level 4)
#   ./start.sh datagen <output folder>
cd "$(dirname "$0")"
exec java -javaagent:target/sacredplus-1.0.0-agent.jar -cp "target/classes:$(cat target/classpath.txt)" host.Start "$@"
