#!/bin/sh
# Stand-in for the app's server (https://accompany.example/aonline/): compiles stubs/server/src
# into stubs/server/target/classes (JDK only) and starts it on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8377; also -Dstub.server.port via JAVA_OPTS)
set -e
dir=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$dir/target/classes"
javac -encoding UTF-8 -d "$dir/target/classes" $(find "$dir/src" -name '*.java')
cp "$dir/seed.json" "$dir/target/classes/seed.json"
cd "$dir"
exec java $JAVA_OPTS -cp "$dir/target/classes" stub.server.BackendServer "$@"
