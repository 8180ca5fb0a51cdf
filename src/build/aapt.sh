#!/bin/sh
# Unpacks the androidx aars (classes into target/classes), then has Debian's aapt make R for the
# app's two R packages and the aars' own, and the resource apk that Robolectric reads.
set -e
cd target
mkdir -p classes generated-sources/r
res="-S ../src/main/res"
pkgs=com.sxygame.fengkuanggaoqian.cn
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name="..."/> in values files.
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res -A ../src/main/assets \
    --extra-packages "$pkgs" -J generated-sources/r -F app.apk
