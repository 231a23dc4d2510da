#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes and links
# the app's resources with theirs through Debian's aapt, which writes R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    # aapt v1 reads <item type="id">, not the <id> form of newer AARs
    if [ -d "$x/res" ]; then
      grep -rlE '<id name=' "$x/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
  fi
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  # support-library AARs repeat AndroidX resources: their classes only, with an R of the same ids
  case $pkg in android.support.*|android.arch.*) pkgs+=("$pkg"); continue ;; esac
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    pkgs+=("$pkg")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes only, for the tests
for aar in "$t"/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$t/test.jar" && unzip -qo "$t/test.jar" -d "$t/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
rm -f "$t/test.jar"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.prinetor.hxlx
EOT
