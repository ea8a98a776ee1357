#!/usr/bin/env python3
"""Reads the output of `mvn -Pall compile` on stdin and prints the compiler errors per part
(the parts of the README), most first; with a part name as argument, prints that part's errors."""
import re, sys, collections

ERR = re.compile(r'\[ERROR\] (/\S+\.java):\[(\d+),(\d+)\] (.*)')
ANSI = re.compile(r'\x1b\[[0-9;]*m')
APP = 'com/belredex/allysian/'
DATA = ('data', 'domain', 'di', 'event_bus', 'preferences', 'services', 'fcm', 'altazo', 'feature_flag',
        'onesignal', 'chat', 'utils')


def part(path):
    rel = re.sub(r'^.*?/(src/main/java|stubs/java)/', '', path)
    if path.find('/stubs/') >= 0 and path.find('/src/main/java/') < 0:
        return 'stubs'
    if rel.startswith('com/altazo/'):
        top = rel.split('/')[2]
        return 'common' if top in ('common', 'controls', 'activities', 'fragments', 'view', 'responses') else 'sdk'
    if rel.startswith('ul/') or rel.startswith('com/ul/'):
        return 'ul'
    if rel.startswith(APP):
        segs = rel[len(APP):].split('/')
        if len(segs) == 1 or segs[0] in DATA:
            return 'data'
        if segs[0] == 'ui':
            return 'ui-root' if len(segs) == 2 else 'ui-' + segs[1]
        return {'presentation': 'ui-presentation', 'live_stream': 'ui-live_stream'}.get(segs[0], segs[0])
    return 'other'


errors = collections.OrderedDict()
last = None
for line in sys.stdin:
    line = ANSI.sub('', line.rstrip('\n'))
    m = ERR.search(line)
    if m:
        last = (m.group(1), int(m.group(2)), int(m.group(3)), m.group(4))
        errors.setdefault(last, [])
    elif last and line.startswith('  ') and errors[last] is not None:
        errors[last].append(line.strip())
    else:
        last = None
want = sys.argv[1] if len(sys.argv) > 1 else None
counts = collections.Counter()
files = collections.defaultdict(set)
for (path, row, col, msg) in errors:
    p = part(path)
    counts[p] += 1
    files[p].add(path)
    if want == p:
        print(f'{path}:{row}:{col}: {msg}' + ''.join(' | ' + d for d in errors[(path, row, col, msg)]))
if not want:
    for p, n in counts.most_common():
        print(f'{p:24} {n:7} errors in {len(files[p]):4} files')
    print(f'{"total":24} {sum(counts.values()):7}')
