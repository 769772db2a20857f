#!/usr/bin/env bash
# Android resource step, run by Maven (exec-maven-plugin, phase generate-sources):
#   bash tools/aapt.sh <project.build.directory>
# Needs the Debian packages aapt, android-framework-res and unzip.
#  1. unzips each AAR copied by maven-dependency-plugin (target/aar/{main,test}/*.aar) and
#     extracts its classes.jar (and libs/*.jar) into target/classes or target/test-classes;
#  2. runs aapt v1 over src/main/res + every AAR's res/ -> R.java for the app package and
#     for every library package (--extra-packages) + target/resources.ap_;
#  3. writes com/android/tools/test_config.properties into target/test-classes, as the
#     Android Gradle plugin does, so Robolectric loads the binary resources from the .ap_.
set -euo pipefail
T=$(realpath -m "${1:-target}")
B=$(pwd)
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "aapt.sh: '$tool' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "aapt.sh: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/tmp"   # java.io.tmpdir of the test JVM (Robolectric extracts native assets there)

# Nothing changed since the last run: keep R.java untouched, so the compiler stays incremental.
STAMP=$T/resources.ap_
if [ -f "$STAMP" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && [ -d "$T/classes/androidx" ] &&
   [ -z "$(find "$B/src/main/res" "$MANIFEST" "$B/pom.xml" "$T/aar" "$0" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt.sh: resources up to date"; exit 0
fi

# 1. AARs -> classes + res
X=$T/aar-x
rm -rf "$X"
RES=(-S "$B/src/main/res")
PKGS=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = main ] || continue
    # the old support library is here for its classes only: its resources duplicate androidx's
    case "$d" in */com.android.support.*) continue ;; esac
    # aapt2-built AARs (constraintlayout 2.x) redeclare framework attrs in styleables with a
    # format (<attr format="float" name="android:alpha"/>); aapt v1 rejects that: drop the format.
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    # library code references <its package>.R (non-final ids): generate one for each AAR with symbols
    if [ -s "$d/R.txt" ]; then
      PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done

rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# 2. aapt v1 (first -S wins; libraries are overlays added with --auto-add-overlay)
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=$B/src/main/assets
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
# the first commit also imports R from these packages of its own bundled modules
PKGS+=(com.gensee.demo com.bokecc.ccsskt.example)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${RES[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" -F "$STAMP.tmp"
mv -f "$STAMP.tmp" "$STAMP"

# 3. Robolectric build-system config (same keys as AGP's test_config.properties)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$STAMP
android_merged_assets=$ASSETS
android_custom_package=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
EOF
echo "aapt.sh: R for ${#PKGS[@]} library packages + app; $(( ${#RES[@]} / 2 )) res dirs -> $STAMP"
