#!/bin/bash
# Developer check: links resources and compiles all main sources into a private temp dir.
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
RES=(); PKGS=()
for d in target/aars/*/; do
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
    RES+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $tmp/r $tmp/out
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${PKGS[*]}"):com.zalnenex.pipcollege" -J $tmp/r || echo "aapt failed"
javac -nowarn -d $tmp/out -cp "target/classes:$(cat target/cp.txt)" $(find src/main/java stubs/android $tmp/r -name '*.java') 2>&1 | grep -v '^Note:' | head -${LINES_MAX:-150}
rm -rf $tmp
