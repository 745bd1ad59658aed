#!/usr/bin/env bash
# Lead's tool: commits the work tree, then in a clean clone (/work/cicheck) recomputes the
# compiler excludes for exactly what was committed, runs .ci/run there, and on success commits
# the new pom.xml. Usage: bash build/snapshot.sh "message"
set -uo pipefail
cd "$(dirname "$0")/.."
git add -A && git -c user.name=lead -c user.email=lead@localhost commit -qm "$1" || true
rm -rf /work/cicheck && git clone -q . /work/cicheck && cd /work/cicheck || exit 1
bash build/check.sh ci | tail -1
python3 build/excludes.py ci | tail -2
bash .ci/run > /tmp/ci.log 2>&1; rc=$?
grep -E 'Tests run:|BUILD|limit|ERROR' /tmp/ci.log | head -20
if [ $rc -eq 0 ]; then
    cp pom.xml /work/main/pom.xml
    cd /work/main && git add pom.xml && git -c user.name=lead -c user.email=lead@localhost commit -qm "Excludes: what compiles now" && echo "SNAPSHOT OK"
else
    echo "CI FAILED (rc $rc): see /tmp/ci.log"
fi
