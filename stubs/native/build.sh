#!/bin/sh
# Builds the stand-in for the app's native key library (rydedriver.c) as OUTDIR/librydedriver.so
# for this machine's architecture, against the JNI headers of the JDK in use.
# Usage: build.sh OUTDIR
set -e
OUTDIR=${1:?usage: build.sh OUTDIR}
HERE=$(cd "$(dirname "$0")" && pwd)
if [ -z "$JAVA_HOME" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$OUTDIR"
gcc -shared -fPIC -O2 -Wall \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUTDIR/librydedriver.so" "$HERE/rydedriver.c"
