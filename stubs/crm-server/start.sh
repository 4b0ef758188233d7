#!/bin/sh
# Stand-in for the CRM server: compiles it into target/ against gson from the local Maven
# repository and runs it in the foreground on the port of server.properties (or -Dcrm.port,
# e.g. JAVA_OPTS=-Dcrm.port=8687 ./start.sh).
set -e
cd "$(dirname "$0")"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
if [ ! -f "$GSON" ]; then
    echo "gson 2.8.5 is not in ~/.m2 (run the app's Maven build once to fetch it)" >&2
    exit 1
fi
rm -rf target/classes
mkdir -p target/classes
javac -encoding UTF-8 --release 8 -cp "$GSON" -d target/classes $(find src -name '*.java')
exec java $JAVA_OPTS -Dcrm.home="$(pwd)" -cp "target/classes:$GSON" com.cyrovio.stub.server.CrmServer
