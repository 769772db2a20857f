#!/bin/sh
# Stand-in of the platform's API: compiles stubs/server with the JDK and the Gson and sqlite-jdbc jars from ~/.m2, then serves on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8080; 0 takes any free port, which is printed)
set -e
dir=$(cd "$(dirname "$0")" && pwd)
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
[ -f "$gson" ] || (cd /tmp && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9)
sqlite="${SQLITE_JAR:-$HOME/.m2/repository/org/xerial/sqlite-jdbc/3.46.1.3/sqlite-jdbc-3.46.1.3.jar}"
[ -f "$sqlite" ] || (cd /tmp && mvn -q dependency:get -Dartifact=org.xerial:sqlite-jdbc:3.46.1.3)
mkdir -p "$dir/target/server"
javac -nowarn --release 8 -encoding UTF-8 -cp "$gson:$sqlite" -d "$dir/target/server" "$dir"/java/apistandin/*.java
exec java -cp "$dir/target/server:$gson:$sqlite" apistandin.ApiServer "${1:-8080}" "$dir/school.json"
