#!/usr/bin/env bash
# Makes R with Debian's aapt 1 from src/main/res and each AAR's res (unpacked by aars.xml), writes
# target/app.ap_ (the binary resources) and tells Robolectric where they are.
# R is written for com.normevia.soapoo, for each AAR's package, and, with the same ids, for each
# package that the first commit's files take R from (build/r-packages.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
gen=target/generated-sources/r
new=target/generated-sources/r.new
rm -rf "$new"; mkdir -p "$new" target/test-classes/com/android/tools
res=(-S src/main/res)
for d in "$aars"/*/res; do
  [ -n "$(ls -A "$d")" ] && res+=(-S "$d")
done
extra=$( (cat "$aars/packages.txt"; grep -v '^#' build/r-packages.txt) | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$new" -F target/app.ap_ \
  --extra-packages "$extra"
# javac inlines R's ids into the classes that read them: when R changes, all classes are rebuilt.
if ! diff -rq "$new" "$gen" >/dev/null 2>&1; then
  rm -rf "$gen" target/classes
  mv "$new" "$gen"
else
  rm -rf "$new"
fi
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.normevia.soapoo
EOT
