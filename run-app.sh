#!/usr/bin/env bash
# Starts the app the way this machine can: the app's server replacement (stubs/server) on PORT,
# then the manifest's launcher activity under Robolectric, which prints the home screen's texts
# and saves it as target/home.png.  Usage: bash run-app.sh [PORT]
set -euo pipefail
cd "$(dirname "$0")"
PORT=${1:-8081}
mkdir -p target/server-data
java stubs/server/LsServer.java "$PORT" target/server-data > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B -q test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlsservice.url="http://127.0.0.1:$PORT/lsservice/" -Dstart.png="$PWD/target/home.png"
