#!/usr/bin/env bash
# The start: runs the backend stand-in (stubs/backend) as a process on 127.0.0.1, then opens the app from
# its launcher activity under Robolectric (stubs/host StartLauncher), which prints the screen it lands on,
# that screen's visible texts, and saves a PNG of it (target/start-screen.png).
set -euo pipefail
cd "$(dirname "$0")/../.."
port=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test
java -cp "target/test-classes:$(cat target/test.cp)" com.oblerex.tinyzk.backend.Backend "$port" &
backend=$!
trap 'kill $backend' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/"$port") 2>/dev/null && break; sleep 0.2; done
mvn -q -B surefire:test -Dtest=StartLauncher -Dtinyzk.base_url="http://127.0.0.1:$port/" \
    -Dtinyzk.wx_oauth_url="http://127.0.0.1:$port/" -Dtinyzk.qiniu_upload_url="http://127.0.0.1:$port/qiniu" \
    -Dtinyzk.qiniu_domain="http://127.0.0.1:$port/qiniu/" "$@"
