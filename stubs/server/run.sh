#!/bin/sh
# Stand-in of the platform's API: compiles stubs/server with the JDK and the Gson jar from ~/.m2, then serves on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8080; 0 takes any free port, which is printed)
set -e
dir=$(cd "$(dirname "$0")" && pwd)
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
[ -f "$gson" ] || (cd /tmp && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9)
mkdir -p "$dir/target/server"
javac -nowarn --release 8 -encoding UTF-8 -cp "$gson" -d "$dir/target/server" "$dir"/java/apistandin/*.java
exec java -cp "$dir/target/server:$gson" apistandin.ApiServer "${1:-8080}" "$dir/school.json"
