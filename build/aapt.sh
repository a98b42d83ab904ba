#!/bin/bash
# Resource step of the build (run by the app module at generate-sources, from the project root):
#  - compiles each library AAR's res/ (build/deps/target/aar/*) and the app's src/main/res with aapt2,
#  - links them into one table against Debian's framework-res.apk (+ the API 30-35 shim, build/shim.sh),
#  - writes R.java for org.vp.android.agentapp, org.vp.android.agentapp.dataModule and every library
#    package, with the ids that the committed de/belravia/compose/R.java holds pinned (--stable-ids),
#  - writes Robolectric's test_config.properties.
# Usage: bash build/aapt.sh TARGET_DIR
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd); T="${1:-$ROOT/target}"
AAR="$ROOT/build/deps/target/aar"; A="$T/aapt"; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A/flat" "$T/generated-sources/r"
[ -f "$A/shim.apk" ] || bash "$ROOT/build/shim.sh" "$A/shim.apk"
libs=(); pkgs=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] || continue
  z="$A/flat/$n.zip"
  if [ ! -f "$z" ]; then
    r="$d/res"
    if grep -rqs "@macro/" "$r"; then   # aapt2 of API 29 knows no <macro>: inline each one
      r="$A/res-$n"; rm -rf "$r"; cp -r "$d/res" "$r"; python3 "$ROOT/build/inline-macros.py" "$r"
    fi
    aapt2 compile --dir "$r" -o "$z"
  fi
  libs+=(-R "$z")
done
rm -f "$A/app.zip"; [ -d "$ROOT/src/main/res" ] && aapt2 compile --dir "$ROOT/src/main/res" -o "$A/app.zip"
# ids pinned by the committed de/belravia/compose/R.java
awk '/static final class/ {t=$5} /public static final int/ {gsub(";","");print "org.vp.android.agentapp:" t "/" $5 " = " $7}' \
  "$ROOT/src/main/java/de/belravia/compose/R.java" > "$A/stable-ids.txt"
extra=$(printf '%s\n' org.vp.android.agentapp.dataModule "${pkgs[@]}" | grep -vx 'org.vp.android.agentapp\|de.belravia.compose' | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FW" -I "$A/shim.apk" --manifest "${MANIFEST:-$ROOT/src/main/AndroidManifest.xml}" \
  --min-sdk-version 24 --target-sdk-version 34 --auto-add-overlay --no-version-vectors \
  --stable-ids "$A/stable-ids.txt" --java "$T/generated-sources/r" --extra-packages "$extra" \
  "${libs[@]}" $( [ -f "$A/app.zip" ] && echo -R "$A/app.zip" ) -o "$T/resources.apk"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=org.vp.android.agentapp
P
