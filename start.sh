#!/usr/bin/env bash
# Starts the stand-in server with the plugin in run/, reading console lines from standard input.
# The argument chooses the factions stand-in: massivecore, uuid or none. Build first (see README).
set -eu
cd "$(dirname "$0")"
case "${1:-}" in
    massivecore|uuid) factions=":$PWD/stubs/factions-$1/target/factions-$1.jar" ;;
    none) factions="" ;;
    *) echo "usage: $0 massivecore|uuid|none" >&2; exit 2 ;;
esac
m2="$HOME/.m2/repository"
classpath="$PWD/target/AceSandbots.jar:$PWD/stubs/server/target/server.jar$factions"
classpath="$classpath:$m2/com/googlecode/json-simple/json-simple/1.1.1/json-simple-1.1.1.jar:$m2/org/yaml/snakeyaml/2.7/snakeyaml-2.7.jar"
mkdir -p run
cd run
exec java -cp "$classpath" org.bukkit.craftbukkit.v1_8_R3.CraftServer
