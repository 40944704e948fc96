#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: build-res.sh <basedir> <target>
set -euo pipefail
BASE=$1
T=$2
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
# canonical type id of attr in the checked-in R.java, and of the type that aapt will displace
ATTR_TYPE=${ATTR_TYPE:-04}
SWAP_WITH=${SWAP_WITH:-01}

command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- source set: src/main/java less the files in tools/left-out.txt (one list for Java and Kotlin)
rm -rf "$T/app-src" && mkdir -p "$T/app-src" && cp -r "$BASE/src/main/java/." "$T/app-src/"
if [ -f "$BASE/tools/left-out.txt" ]; then
  grep -vE '^[[:space:]]*(#|$)' "$BASE/tools/left-out.txt" | while IFS= read -r f; do rm -f "$T/app-src/$f"; done
fi

# ---- 0. explode AARs (copied by maven-dependency-plugin) into target/aars/<scope>/<name>/
for scope in main test; do
  mkdir -p "$T/aars/$scope"
  for f in "$T"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=$T/aars/$scope/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f"); fi
  done
done

# ---- 1. AAR classes onto the classpath: main-scope AARs -> target/classes, test-scope -> target/test-classes
mkdir -p "$T/classes" "$T/test-classes"
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for d in "$T"/aars/$scope/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
  done
done

# SmartRefreshLayout's classes name the old support library: point them at AndroidX
[ -d "$T/classes/com/scwang" ] && java "$BASE/tools/Jetify.java" "$T/classes/com/scwang"

# ---- 2. aapt v1 link: app res first (highest priority), then every AAR's res as overlay
APPRES=$T/aapt-app-res
rm -rf "$APPRES" && mkdir -p "$APPRES" && cp -r "$BASE/src/main/res/." "$APPRES/" 2>/dev/null || true
# pin every resource that res defines to its number in the app's R.java files, then swap attr/anim for aapt
mkdir -p "$APPRES/values"
java "$BASE/tools/PublicXml.java" "$BASE/src/main/res" "$T/public.xml" $(find "$BASE/src/main/java" -name R.java)
java "$BASE/tools/ResTypeSwap.java" public "$T/public.xml" "$APPRES/values/public.xml" $ATTR_TYPE $SWAP_WITH
RES_ARGS=(-S "$APPRES")
PKGS=()
for scope in main test; do
  for d in "$T"/aars/$scope/*/; do
    [ -d "$d" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AAR res is AAPT2-merged; make it digestible for aapt v1
      r=$T/aar-res/$scope/$(basename "$d")
      rm -rf "$r" && mkdir -p "$r" && cp -r "$d/res/." "$r/"
      find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      RES_ARGS+=(-S "$r")
    fi
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
  done
done
PKGS+=(com.bigkoo.pickerview)  # the picker stand-in (stubs/unnamed/BasePickerView...) reads its ids through this R
# aapt v1 cannot forward-reference @id/x before its @+id/x: pre-declare every id used anywhere
IDS=$T/aapt-ids/values
rm -rf "$T/aapt-ids" && mkdir -p "$IDS"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$APPRES" "$T/aar-res" 2>/dev/null | sed -E 's#@\+?id/##' | sort -u | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$IDS/aapt_gen_ids.xml"
RES_ARGS+=(-S "$T/aapt-ids")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
GEN=$T/aapt-gen
rm -rf "$GEN" && mkdir -p "$GEN" "$T/res"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --debug-mode \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$T/res/resources-aapt.ap_"

# ---- 3. undo the type swap in the linked output and in the generated R.java files
java "$BASE/tools/ResTypeSwap.java" apk "$T/res/resources-aapt.ap_" "$T/res/resources.ap_" $ATTR_TYPE $SWAP_WITH
java "$BASE/tools/ResTypeSwap.java" java "$GEN" $ATTR_TYPE $SWAP_WITH

# ---- 4. keep library R classes only; the app's packages ship their own hand-written R.java
for r in $(cd "$BASE/src/main/java" && find . -name R.java); do rm -f "$GEN/$r"; done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" && cp -r "$GEN/." "$T/generated-sources/r/"
echo "build-res: $(find "$T/generated-sources/r" -name R.java | wc -l) library R.java, extra packages: $EXTRA"
