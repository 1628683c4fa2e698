#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
# target/classes, androidx.test's into target/test-classes) and runs aapt once over the app's
# resources and theirs: R.java for each package into target/generated-sources/r, and
# target/resources.ap_ for Robolectric.
set -e
cd target
res=() packages=()
for aar in aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    classes=classes; case $aar in *androidx.test*) classes=test-classes;; esac
    mkdir -p $classes
    unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $classes || [ $? = 11 ]
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
done
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    ${extra:+--extra-packages $extra} -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
