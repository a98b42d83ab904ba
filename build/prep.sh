#!/bin/bash
# generate-sources step: copies src/main/java less the files in build/excluded.txt to
# target/src-filtered, the stand-ins stubs/* (all but stubs/server, a test root) to target/src-stubs,
# then runs the resource step (build/aapt.sh).
set -e; mkdir -p "$1"
ROOT=$(cd "$(dirname "$0")/.." && pwd); T=$(cd "$1" && pwd)
sed 's/#.*//; s/[[:space:]]*$//; /^$/d; s|^|/|' "$ROOT/build/excluded.txt" > "$T/excluded.rsync" 2>/dev/null || : > "$T/excluded.rsync"
mkdir -p "$T/src-filtered" "$T/src-stubs"
rsync -a --delete --delete-excluded --exclude-from="$T/excluded.rsync" "$ROOT/src/main/java/" "$T/src-filtered/"
rm -rf "$T/src-stubs"; mkdir -p "$T/src-stubs"
for s in "$ROOT"/stubs/*/; do [ "$(basename "$s")" = server ] || rsync -a --exclude='*.md' "$s" "$T/src-stubs/"; done
bash "$ROOT/build/aapt.sh" "$T"
