#!/usr/bin/env bash
# Developer check (not part of the Maven build): runs aapt and javac over ALL sources, excluded
# ones too, in /tmp/build-NAME, and writes javac's errors to /tmp/build-NAME/errors.txt.
# Needs a prior `mvn generate-sources dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt`
# and the AARs unpacked in /tmp/aarlib (the lead sets these up).
set -uo pipefail
cd "$(dirname "$0")/.."
name=${1:-dev}
B=/tmp/build-$name
rm -rf $B; mkdir -p $B/r $B/classes
res_args=()
pkgs=(com.dravirel.ui com.kf5.sdk com.ixlelio.sdk com.belrelia.library com.zhihu.matisse)
for d in /tmp/aarlib/aar/*/; do
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $B/r -F $B/resources.ap_ \
    --extra-packages "$extra" > $B/aapt.txt 2>&1 || { echo "aapt failed: see $B/aapt.txt"; head -20 $B/aapt.txt; }
find src/main/java stubs $B/r -name '*.java' 2>/dev/null \
    | grep -v -e 'com/dravirel/ui/R\$' -e 'com/google/android/material/R\$' -e 'com/kf5/sdk/R\$' > $B/sources.txt
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -d $B/classes \
    -cp "$(cat /tmp/cp.txt):/tmp/aarlib/classes" @$B/sources.txt > $B/errors.txt 2>&1
echo "javac exit $?; $(grep -c ': error:' $B/errors.txt) errors in $(grep ': error:' $B/errors.txt | cut -d: -f1 | sort -u | wc -l) files; see $B/errors.txt"
