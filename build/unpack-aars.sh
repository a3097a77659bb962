#!/usr/bin/env bash
# Unpacks each AAR in <dir>/dl into <dir>/<name>/ and rewrites <id name="x"/> in its values files
# as <item type="id" name="x"/>, which Debian's aapt 1 accepts. Writes <dir>/packages.txt: the
# package of each AAR that has resources, for aapt's --extra-packages.
set -euo pipefail
dir=$1
: > "$dir/packages.txt.new"
for aar in "$dir"/dl/*.aar; do
  name=$(basename "$aar" .aar)
  out="$dir/$name"
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    (cd "$out" && jar xf "$aar")
    [ -f "$out/classes.jar" ] || (cd "$out" && mkdir -p empty && jar cf classes.jar -C empty .)
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$out/.done"
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1 >> "$dir/packages.txt.new"
  fi
done
mv "$dir/packages.txt.new" "$dir/packages.txt"
