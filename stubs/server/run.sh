#!/bin/sh
# Stand-in of the platform's API: compiles stubs/server with the JDK and its jars from the project's pom (Gson, sqlite-jdbc for the question banks, and netty-socketio for the socket host), then serves on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8080; 0 takes any free port, which is printed)
set -e
dir=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$dir/target/server"
(cd "$dir/../.." && mvn -q dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.includeGroupIds=com.google.code.gson,org.xerial,com.corundumstudio.socketio,io.netty,com.fasterxml.jackson.core,org.slf4j \
    -Dmdep.outputFile="$dir/target/classpath.txt")
cp=$(cat "$dir/target/classpath.txt")
javac -nowarn --release 8 -encoding UTF-8 -cp "$cp" -d "$dir/target/server" "$dir"/java/apistandin/*.java
exec java -cp "$dir/target/server:$cp" apistandin.ApiServer "${1:-8080}" "$dir/school.json"
