#!/bin/bash
# Runs Debian's aapt (v1): R.java for the app and every library package, and the binary resource apk for Robolectric.
# $1 = app target dir, $2 = project root (src/main/res, src/main/AndroidManifest.xml), $3 = unpacked AARs
set -euo pipefail
T=$1; B=$2; A=$3
FW=/usr/share/android-framework-res/framework-res.apk
# resource precedence: the app first, then libraries, dependents before their dependencies
ORDER="material constraintlayout swiperefreshlayout recyclerview viewpager2 navigation-runtime navigation-common glide
library appcompat appcompat-resources fragment coordinatorlayout transition cardview core"

SARGS=(-S "$B/src/main/res")
PKGS=""
for n in $ORDER; do
  SARGS+=(-S "$A/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$A/$n/AndroidManifest.xml" | head -1)
  PKGS="$PKGS${PKGS:+:}$p"
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" \
  "${SARGS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
