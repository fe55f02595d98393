#!/bin/sh
# Stand-in for the template download server, which cannot be had: serves the template pictures
# under files/ (plain placeholder images) over HTTP, with Content-Length, on localhost.
# Usage: sh stubs/templateserver/serve.sh [port]   (the bundled jsonfile.zip names port 8765)
PORT="${1:-8765}"
cd "$(dirname "$0")/files" && exec python3 -m http.server "$PORT" --bind 127.0.0.1
