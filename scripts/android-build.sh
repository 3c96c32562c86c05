#!/bin/bash
# Android build steps that Maven has no plugin for; run by pom.xml (exec-maven-plugin).
#   unpack: unzip each AAR that copy-dependencies put in target/aar and put its classes on the class path
#   aapt:   make R (com.belnevio.xs, com.belnevio.core and each library package with resources) and
#           target/resources.ap_ with Debian's aapt, then tell Robolectric where the app is
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}; AAR=target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

case "$1" in
unpack)
  for aar in $AAR/*.aar; do
    dir=${aar%.aar}
    [ -f "$dir.stamp" ] && [ "$dir.stamp" -nt "$aar" ] && continue
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case "$(basename "$dir")" in androidx.test*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
    mkdir -p "$dest"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    touch "$dir.stamp"
  done
  ;;
aapt)
  res=(-S src/main/res)
  pkgs=(com.belnevio.core com.cydavo.umeng)
  for m in stubs/*/AndroidManifest.xml; do
    [ -d "$(dirname "$m")/res" ] || continue
    res+=(-S "$(dirname "$m")/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  done
  for dir in $AAR/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    case "$(basename "$dir")" in androidx.test*) continue ;; esac
    res+=(-S "${dir}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
  mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$extra"
  base=$(pwd)
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_custom_package=com.belnevio.xs
PROPS
  ;;
esac
