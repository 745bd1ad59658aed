"""Makes an unpacked AAR's res/ readable by Debian's aapt (the older aapt): ids written as
<id name=...>, an attribute listed twice in one declare-styleable, a framework attribute given a format, and ids that layouts name
as @id/x before any @+id/x declares them."""
import glob
import os
import re
import sys

res = sys.argv[1]
ids = set()
for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
    s = open(f, encoding='utf-8').read()
    t = s.replace('<id name=', '<item type="id" name=')
    # a framework attribute may only be named, not given a format again
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
for f in glob.glob(os.path.join(res, '*', '*.xml')):
    ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(f, encoding='utf-8').read()))
if ids:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'zz_ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            out.write('    <item type="id" name="%s"/>\n' % i)
        out.write('</resources>\n')
