#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR of target/aar, puts its classes into
# target/classes (so they are on the compile and test class paths), then links the app's and the
# libraries' resources with Debian's aapt into R.java (app and library packages) and
# target/resources.ap_, the binary resources Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
work=target/aar-unpacked
rm -rf "$work" target/generated-sources/r
mkdir -p "$work" target/classes target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar; do
  dir="$work/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$dir/res" ] || continue
  # aapt v1 rejects three aapt2 forms: <id name>, a format on android: attrs, forward @id refs
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$extra" -F target/resources.ap_
