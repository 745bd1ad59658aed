#!/usr/bin/env python3
"""Writes the resources that the code names into src/main/res (a developer tool, not part of the
Maven build).

Run from the repo root, after new code names new resources:
    python3 build/gen-res.py && bash build/check.sh res
It needs the unpacked AARs (/tmp/aarlib/aar, or target/aar after mvn generate-sources) to know
which names the libraries already define.

It scans src/main/java and stubs/ for R.<type>.<name> (any package's R; one aapt run gives every
package the same R) and for numeric ids (2131xxxxxx, 0x7f......), and only adds:
  - values/public.xml: a pin for each numeric id, so aapt keeps its value. Pins already there are
    kept (rename one by editing public.xml; NAMES below gives names for new numbers by hand).
    A new number takes its name from the first commit's R$string/R$xml tables, else from its
    use: the field it binds (mRvList -> rv_list), a twin line naming R.x.name (strings: only a
    name that sorts between its table neighbours, as the tables' ids ascend with the names),
    else a name made from the class and the call.
  - values/gen_*.xml: strings (with the format arguments getString(id, args) passes), colours,
    dimens, arrays (ARRAYS), ids, styles, declare-styleables (STYLEABLES); entries there stay.
  - layout/*.xml: one per R.layout name and pinned layout, holding the views the code binds in
    it (ButterKnife *_ViewBinding and @BindView, findViewById, adapters' holders, ViewStubs with
    a <stub id>_content layout, fragment containers), each of the class the code casts it to.
    ButterKnife runs a class's _ViewBinding, so where one stands its ids are the ones placed.
    A view that doesn't measure itself (a plain View, a class drawn on one) gets a small fixed
    size; a title bar's items stand in a row, those the code shows when a screen sets them hidden,
    with no placeholder text; views named after a layout stand in it (ll_like: iv_like); error, retry and empty views start hidden; a screen with no list scrolls.
    A layout that still starts with the "Written by build/gen-res.py" comment is rewritten on
    each run; drop that comment to keep a hand-edited layout as it is.
  - drawable/, mipmap-xxhdpi/, anim/, xml/: a plain placeholder per missing name (a shape, a
    selector for *selector* names, a small PNG for mipmaps and bitmaps the code decodes); a file
    that exists is never rewritten.
Names that an AAR already defines are not written again.
"""
import collections
import glob
import os
import re
import struct
import sys
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
RES = 'src/main/res'
AAR_DIRS = sorted(glob.glob('/tmp/aarlib/aar/*/res') or glob.glob('target/aar/*/res'))
TABLES = [('src/main/java/com/dravirel/ui/R$string.java', 'string'),
          ('src/main/java/com/dravirel/ui/R$xml.java', 'xml'),
          ('src/main/java/com/google/android/material/R$string.java', 'string'),
          ('src/main/java/com/kf5/sdk/R$string.java', 'string')]
TYPE_BYTE = {0x03: 'array', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'id',
             0x0c: 'layout', 0x0d: 'mipmap', 0x10: 'string', 0x13: 'xml'}
VALUE_TYPES = {'string', 'color', 'dimen', 'array', 'id', 'style', 'styleable', 'attr', 'bool',
               'integer'}


def java_files():
    fs = glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True)
    return sorted(f for f in fs if not os.path.basename(f).startswith('R$'))


def read(f):
    return open(f, encoding='utf-8', errors='replace').read()


# ---------------------------------------------------------------- existing resources
def res_names(dirs):
    """(type, name) pairs defined under the given res folders."""
    out = set()
    for d in dirs:
        for f in glob.glob(os.path.join(d, '*', '*')):
            folder = os.path.basename(os.path.dirname(f)).split('-')[0]
            if folder == 'values':
                s = read(f)
                for tag, name in re.findall(r'<(string|color|dimen|bool|integer|string-array|array|'
                                            r'integer-array|style|declare-styleable|attr|plurals|drawable|fraction)'
                                            r'\s[^>]*?name="([^"]+)"', s):
                    t = {'string-array': 'array', 'integer-array': 'array',
                         'declare-styleable': 'styleable'}.get(tag, tag)
                    out.add((t, name.replace('.', '_')))
                for t, name in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', s):
                    out.add((t, name))
                for name, t in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', s):
                    out.add((t, name))
            else:
                out.add((folder, os.path.basename(f).split('.')[0]))
                if f.endswith('.xml'):
                    for name in re.findall(r'@\+id/(\w+)', read(f)):
                        out.add(('id', name))
    return out


def tables():
    out = {}
    for f, t in TABLES:
        if os.path.exists(f):
            for n, v in re.findall(r'\b([A-Za-z_]\w*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', read(f)):
                out[(t, n)] = int(v, 0)
    return out


# ---------------------------------------------------------------- scanning the code
REF = re.compile(r'([\w.]*?)\bR\s*\.\s*(\w+)\s*\.\s*(\w+)')
NUM = re.compile(r'(?<![\w.])(213\d{7}|0[xX]7[fF][0-9a-fA-F]{6})(?![\w.])')


def scan():
    refs = collections.defaultdict(set)          # type -> names
    nums = collections.defaultdict(list)         # id -> [(file, lineno, line, prevline, nextline)]
    files = {}
    for f in java_files():
        s = read(f)
        files[f] = s
        lines = s.split('\n')
        for pre, t, n in REF.findall(s):
            if pre.endswith('android.') or t[0].isupper():
                continue
            if t == 'styleable' and '_' in n:
                refs['styleable_attr'].add(n)
                continue
            refs[t].add(n)
        for i, line in enumerate(lines):
            code = line.split('//')[0] if '"' not in line else line
            for m in NUM.finditer(code):
                v = int(m.group(1), 0)
                if 0x7f000000 <= v <= 0x7fffffff:
                    nums[v].append((f, i, line, lines[i - 1] if i else '', lines[i + 1] if i + 1 < len(lines) else ''))
    return refs, nums, files


def split_args(s, start):
    """Top-level arguments of the call whose '(' is at s[start-1]."""
    depth, args, cur, i = 0, [], '', start
    in_str = None
    while i < len(s):
        c = s[i]
        if in_str:
            cur += c
            if c == '\\':
                cur += s[i + 1]; i += 1
            elif c == in_str:
                in_str = None
        elif c in '"\'':
            in_str = c; cur += c
        elif c in '([{':
            depth += 1; cur += c
        elif c in ')]}':
            if depth == 0:
                args.append(cur.strip())
                return args
            depth -= 1; cur += c
        elif c == ',' and depth == 0:
            args.append(cur.strip()); cur = ''
        else:
            cur += c
        i += 1
    return args


def format_args(files, pins):
    """string name -> number of format arguments the code passes."""
    name_of = {v: n for (t, n), v in pins.items() if t == 'string'}
    out = collections.Counter()
    sid = r'(?:[\w.]*\bR\.string\.(\w+)|(213\d{7}|0x7[fF]10[0-9a-fA-F]{4}))'
    for s in files.values():
        for m in re.finditer(r'\bget(?:String|Text)\(\s*' + sid + r'\s*,', s):
            n = m.group(1) or name_of.get(int(m.group(2), 0))
            if n:
                out[n] = max(out[n], len(split_args(s, m.start(0) + m.group(0).index('(') + 1)) - 1)
        for m in re.finditer(r'\bString\.format\(', s):
            args = split_args(s, m.end())
            if args:
                a0 = args[0]
                if re.search(r'Locale', a0) and len(args) > 1:
                    args = args[1:]; a0 = args[0]
                g = re.search(r'getString\(\s*' + sid + r'\s*\)$', a0)
                if g:
                    n = g.group(1) or name_of.get(int(g.group(2), 0))
                    if n:
                        out[n] = max(out[n], len(args) - 1)
    return out


# ---------------------------------------------------------------- naming numeric ids
def snake(field):
    f = re.sub(r'^m(?=[A-Z])', '', field)
    f = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', f)
    return f.lower().strip('_')


def norm(line, pat):
    line = line.split('//')[0]
    line = re.sub(r'\s+', '', line)
    line = line.replace('this.', '')
    return re.sub(pat, '#', line)


def name_numbers(nums, files, pins, taken, refs):
    """Picks a name for each unpinned number."""
    byval = {v: k for k, v in pins.items()}
    twin = collections.defaultdict(collections.Counter)
    for f, s in files.items():
        for line in s.split('\n'):
            for pre, t, n in REF.findall(line):
                if not pre.endswith('android.'):
                    key = norm(line, r'(?:[\w.]*\b)?R\.' + t + r'\.' + n + r'\b')
                    if len(key) > 12:
                        twin[(t, key)][n] += 1
                        twin[(t, key, f)][n] += 1
    # string ids ascend with their names (the R$string tables): a name must sort between the
    # names of the nearest table ids around it
    anchors = sorted((v, n) for (t, n), v in tables().items() if t == 'string')

    def fits(v, n):
        lo = max([a for a in anchors if a[0] < v], default=(0, ''))
        hi = min([a for a in anchors if a[0] > v], default=(1 << 32, '~'))
        return lo[1] < n < hi[1]
    new = {}
    for v in sorted(nums):
        if v in byval:
            continue
        if v in NAMES:
            new[NAMES[v]] = v
            taken.add(NAMES[v])
            continue
        t = TYPE_BYTE.get((v >> 16) & 0xff)
        if not t:
            print('unknown type byte', hex(v), file=sys.stderr)
            continue
        votes = collections.Counter()
        for f, i, line, prev, nxt in nums[v]:
            lit = r'(?<![\w.])(?:%d|0[xX]%x)(?![\w.])' % (v, v)
            key = norm(line, lit)
            for tt in (t, 'drawable', 'mipmap') if t in ('drawable', 'mipmap') else (t,):
                # view ids and strings: a twin line anywhere; other types: in the same file
                cands = twin.get((tt, key) if t in ('id', 'string') else (tt, key, f))
                if cands and len(cands) <= 2:
                    for n, c in cands.items():
                        if t != 'string' or fits(v, n):
                            votes[n] += 3 * c
            if t == 'id':
                m = re.search(r"\"field '(\w+)'", line) or re.search(r'(\w+)\s*=\s*[^=]*findViewById\(\s*' + lit, line)
                if not m and '@BindView' in line:
                    m = re.search(r'(\w+)\s*;', line.split(')', 1)[1] if ')' in line else '') or re.search(r'(\w+)\s*;', nxt)
                if not m:
                    m = re.search(r'(\w+)\s*=\s*\([\w.<>]+\)\s*[\w.()]*findViewById\(\s*' + lit, line)
                if m:
                    votes[snake(m.group(1))] += 2
        # prefer names the code already uses by name
        best = None
        for n, c in votes.most_common():
            if (t, n) not in taken:
                best = n
                break
        if not best:
            best = fallback_name(t, v, nums[v])
        base, k = best, 2
        while (t, best) in taken:
            best = '%s_%d' % (base, k); k += 1
        taken.add((t, best))
        new[(t, best)] = v
    return new


# numbers whose name the code shows only elsewhere (e.g. a layout several screens set, whose
# R.layout twin another screen names)
NAMES = {
    2131492906: ('layout', 'activity_common_recycler_view'),
    # view ids that only a switch names: the views whose clicks reach it (BaseActivity's title
    # bar, EmptyView's button and the EmptyView itself), as the named twins of the same cases
    2131297206: ('id', 'iv_title_left'),
    2131297209: ('id', 'tv_title_right'),
    2131297210: ('id', 'iv_title_right_sub'),
    2131296374: ('id', 'button'),
    2131298114: ('id', 'emptyView'),
    # BuyExpCommentAdapter hands its header/like views and its rows' roots to the screens' onClick
    2131296659: ('id', 'iv_comment_header'),
    2131296657: ('id', 'iv_comment_like'),
    2131296602: ('id', 'item_comment_empty'),
    2131296603: ('id', 'item_comment_root'),
    2131296441: ('id', 'cl_product_root'),   # FoundProductAdapter's rows
    2131296444: ('id', 'cl_root_user'),      # FollowUserAdapter's rows
    2131165325: ('dimen', 'round_progress_ring_width'),
    2131165332: ('dimen', 'round_progress_text_size'),
    2131165370: ('dimen', 'round_progress_stroke_width'),
    2131165729: ('dimen', 'photo_check_text_big'),
    2131165730: ('dimen', 'photo_check_text_small'),
    2131165732: ('dimen', 'tab_text_size'),
    2130903046: ('array', 'found_tab_titles'),
    2130903057: ('array', 'item_action_comment_others'),
    2130903058: ('array', 'report_reason'),
    2130903059: ('array', 'search_tab_titles'),
    2130903060: ('array', 'item_action_comment_self'),
}


def fallback_name(t, v, uses):
    f, i, line, prev, nxt = uses[0]
    cls = snake(os.path.basename(f).split('.')[0].split('$')[0].replace('_ViewBinding', ''))
    code = re.sub(r'\s+', ' ', line.strip())
    if t == 'layout':
        if 'onCreateView(' in prev + code or re.search(r'inflater\.inflate|layoutInflater\.inflate', code) \
                and cls.endswith('fragment'):
            return 'fragment_' + re.sub(r'_fragment$', '', cls)
        h = re.search(r'new\s+(?:\w+\.)?(\w+?)(?:View)?Holder\b', code + nxt)
        if h and h.group(1) not in ('', 'View', 'Normal', 'NorMal'):
            return 'item_%s_%s' % (re.sub(r'_(adapter|holder|view_holder)$', '', cls), snake(h.group(1)))
        v = re.search(r'(\w+)View\s*=\s*[^;]*inflate', code)
        if v and v.group(1) in ('header', 'footer', 'empty', 'head', 'foot', 'error', 'pop', 'popup', 'dialog', 'content'):
            return '%s_%s' % (v.group(1), re.sub(r'_(activity|fragment|adapter|dialog)$', '', cls))
        if 'setContentView' in code or 'getLayoutId' in prev + code:
            c = re.sub(r'_(activity|fragment|dialog)$', '', cls)
            kind = 'activity' if cls.endswith('activity') else 'fragment' if cls.endswith('fragment') else 'dialog' if cls.endswith('dialog') else 'layout'
            return '%s_%s' % (kind, c)
        return 'item_' + re.sub(r'_(adapter|holder|view_holder)$', '', cls)
    base = re.sub(r'_(activity|fragment|adapter|presenter)$', '', cls)
    if t == 'string':
        for pat, suffix in ((r'setTitleText\(', 'title'), (r'setTitleRightText\(', 'title_right'),
                            (r'showToast|Toast', 'toast'), (r'setFullContent|setIconAndText|setEmptyContent|mptyView', 'empty'),
                            (r'Dialog|ActionSheet|setItems', 'dialog')):
            if re.search(pat, code):
                return '%s_%s' % (base, suffix)
        a = re.search(r'(\w+)\s*=\s*[^;=]*getString\(', code) or re.search(r'(\w+)\.append\(', code)
        if a:
            return '%s_%s' % (base, re.sub(r'_(builder|string|str|text)$', '', snake(a.group(1))) or 'text')
    if t == 'color':
        role = 'stroke' if 'stroke' in code.lower() else 'bg' if re.search(
            r'Background|[sS]olid|uilder\.setColor|setBackground', code) else 'text'
        m = re.search(r'(?:m?)([A-Z]\w+|\w+)\.set\w+\(', code)
        return '%s_%s' % (base, role) if not m or 'uilder' in m.group(1) else '%s_%s_%s' % (base, snake(m.group(1)), role)
    m = re.search(r'(?:m?)([A-Z]\w+|\w+)\.set\w+\(', code)
    if m and t in ('string', 'color', 'drawable', 'mipmap'):
        return '%s_%s' % (re.sub(r'_(activity|fragment|adapter)$', '', cls), snake(m.group(1)))
    kind = {'string': 'text', 'color': 'color', 'drawable': 'ic', 'mipmap': 'ic', 'dimen': 'size',
            'array': 'array', 'id': 'view', 'xml': 'xml'}[t]
    return '%s_%s' % (re.sub(r'_(activity|fragment|adapter)$', '', cls), kind)


# ---------------------------------------------------------------- values
def words(name):
    w = re.sub(r'(?<=[a-z])(?=[A-Z])', ' ', name).replace('_', ' ').strip()
    w = re.sub(r'\s+', ' ', w)
    return (w[:1].upper() + w[1:]) if w else name


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


def string_value(name, nargs):
    v = esc(words(name))
    if nargs == 1:
        v += ' %s'
    elif nargs > 1:
        v += ' ' + ' '.join('%%%d$s' % (k + 1) for k in range(nargs))
    return v


def hex_value(name):
    """The value a name states (color_666666, colorF2, gray_bb, color_black_d, colorPurpleText666), or None."""
    m = re.search(r'(?:^|_|color|Text)([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$', name) \
        or re.search(r'^(?:color|c|gray|grey|color_black)?_?([0-9a-fA-F]{1,2})$', name) \
        or re.search(r'(?:_|Text)((?=[a-fA-F]*\d)[0-9a-fA-F]{3})$', name)
    if not m:
        return None
    h = m.group(1).upper()
    h = {1: h * 6, 2: h * 3, 3: ''.join(c * 2 for c in h)}.get(len(h), h)
    return '#' + ('FF' + h if len(h) == 6 else h)


def color_value(name):
    if hex_value(name):
        return hex_value(name)
    n = name.lower()
    if name.endswith('_bg'):
        return '#FFF5F5F5'
    if name.endswith('_stroke'):
        return '#FFE0E0E0'
    table = [('transparent', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF000000'),
             ('red', '#FFE53935'), ('orange', '#FFFB8C00'), ('yellow', '#FFFDD835'),
             ('green', '#FF43A047'), ('blue', '#FF1E88E5'), ('purple', '#FF8E24AA'),
             ('pink', '#FFEC407A'), ('gold', '#FFFFB300'), ('bg', '#FFF5F5F5'),
             ('background', '#FFF5F5F5'), ('line', '#FFE0E0E0'), ('divider', '#FFE0E0E0'),
             ('gray', '#FF999999'), ('grey', '#FF999999'), ('hint', '#FF999999'),
             ('main', '#FFE53935'), ('theme', '#FFE53935'), ('primary', '#FFE53935')]
    for k, c in table:
        if k in n:
            return c
    return '#FF333333'


DIMENS = {'round_progress_ring_width': '6dp', 'round_progress_text_size': '14sp', 'round_progress_stroke_width': '3dp',
          'photo_check_text_big': '16sp', 'photo_check_text_small': '12sp', 'tab_text_size': '14sp',
          'kf5_grid_expected_size': '120dp', 'size_4': '12sp', 'product_detail_title': '16sp', 'font_24': '12sp',
          'textSizeSmall': '12sp', 'xsmall_text_size': '10sp'}


def dimen_value(name):
    if name in DIMENS:
        return DIMENS[name]
    d = re.findall(r'\d+', name)
    n = int(d[-1]) if d else 0
    if re.search(r'text|font|size', name.lower()):
        if not n:
            n = 14
        return '%dsp' % (n // 2 if n > 30 else n)
    return '%ddp' % (n or 8)


def load_gen(path, tagname):
    """Existing entries of a generated values file: name -> raw xml element."""
    out = collections.OrderedDict()
    if os.path.exists(path):
        s = read(path)
        for m in re.finditer(r'(<([\w-]+)\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</\2>))', s, re.S):
            out[m.group(3)] = m.group(1)
    return out


def write_values(path, entries):
    if not entries:
        return
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/gen-res.py; entries here are kept on re-runs. -->\n<resources>\n')
        for e in entries.values():
            f.write('    ' + e + '\n')
        f.write('</resources>\n')


# ---------------------------------------------------------------- files
def png(path, rgb, size=48):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def art_color(name):
    """A colour per name, so that placeholders tell things (and selected/normal states) apart."""
    h = zlib.crc32(name.encode())
    c = color_value(name)
    if c != '#FF333333':
        return c
    return '#FF%02X%02X%02X' % (80 + h % 150, 80 + (h >> 8) % 150, 80 + (h >> 16) % 150)


def shape_xml(color, oval=False):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android"'
            + (' android:shape="oval"' if oval else '') + '>\n    <solid android:color="%s" />\n'
            '    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % color)


def selector_xml(color):
    """Pressed/selected/checked show in another colour than the normal state."""
    item = ('    <item%s>\n        <shape><solid android:color="%s" />'
            '<size android:width="24dp" android:height="24dp" /></shape>\n    </item>\n')
    return ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            + item % (' android:state_pressed="true"', '#FF757575') + item % (' android:state_selected="true"', '#FFE53935')
            + item % (' android:state_checked="true"', '#FFE53935') + item % ('', color) + '</selector>\n')


def write_new(path, text):
    if os.path.exists(path):
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)
    return True


def anim_xml(name):
    if 'right' in name and 'in' in name:
        body = '<translate android:fromXDelta="100%" android:toXDelta="0" android:duration="300" />'
    elif 'left' in name and 'out' in name:
        body = '<translate android:fromXDelta="0" android:toXDelta="-100%" android:duration="300" />'
    elif 'up' in name and name.endswith('in'):
        body = '<translate android:fromYDelta="100%" android:toYDelta="0" android:duration="300" />'
    elif 'up' in name and name.endswith('out'):
        body = '<translate android:fromYDelta="0" android:toYDelta="-100%" android:duration="300" />'
    elif 'out' in name:
        body = '<alpha android:fromAlpha="1.0" android:toAlpha="0.0" android:duration="300" />'
    else:
        body = '<alpha android:fromAlpha="0.0" android:toAlpha="1.0" android:duration="300" />'
    return ('<?xml version="1.0" encoding="utf-8"?>\n<set xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    %s\n</set>\n' % body)


def main():
    aar = res_names(AAR_DIRS)
    own = res_names([RES])
    T = tables()
    refs, nums, files = scan()

    # ---- public.xml: keep existing pins, add table pins for used names/numbers, name the rest
    pub_path = os.path.join(RES, 'values', 'public.xml')
    pins = collections.OrderedDict()
    if os.path.exists(pub_path):
        for t, n, v in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-fA-F]+)"', read(pub_path)):
            pins[(t, n)] = int(v, 16)
    pinned_vals = set(pins.values())
    for (t, n), v in sorted(T.items(), key=lambda kv: kv[1]):
        if (n in refs.get(t, ()) or v in nums) and (t, n) not in pins and v not in pinned_vals:
            pins[(t, n)] = v
            pinned_vals.add(v)
    taken = set(pins) | aar | own | {(t, n) for t in refs for n in refs[t]} | set(T)
    # a name from the tables that stands for a different number is not to be taken for another
    newpins = name_numbers({v: u for v, u in nums.items() if v not in pinned_vals}, files, pins,
                           taken - {(t, n) for t in refs for n in refs[t] if (t, n) not in T and (t, n) not in pins},
                           refs)
    pins.update(newpins)
    with open(pub_path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Numeric resource ids that the code names, kept at their values.\n'
                '     Kept and extended by build/gen-res.py. -->\n<resources>\n')
        for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
        f.write('</resources>\n')

    need = collections.defaultdict(set)
    for t, ns in refs.items():
        if t != 'styleable_attr':
            need[t] |= ns
    for (t, n) in pins:
        need[t].add(n)
    exists = aar | own

    # ---- values
    vdir = os.path.join(RES, 'values')
    fmt = format_args(files, pins)
    strings = load_gen(os.path.join(vdir, 'gen_strings.xml'), 'string')
    for n in sorted(need['string']):
        if ('string', n) not in exists and n not in strings:
            strings[n] = '<string name="%s">%s</string>' % (n, string_value(n, fmt.get(n, 0)))
    write_values(os.path.join(vdir, 'gen_strings.xml'), strings)

    colors = load_gen(os.path.join(vdir, 'gen_colors.xml'), 'color')
    for n in sorted(need['color']):
        if ('color', n) not in exists and n not in colors:
            colors[n] = '<color name="%s">%s</color>' % (n, color_value(n))
    write_values(os.path.join(vdir, 'gen_colors.xml'), colors)

    dimens = load_gen(os.path.join(vdir, 'gen_dimens.xml'), 'dimen')
    for n in sorted(need['dimen']):
        if ('dimen', n) not in exists and n not in dimens:
            dimens[n] = '<dimen name="%s">%s</dimen>' % (n, dimen_value(n))
    write_values(os.path.join(vdir, 'gen_dimens.xml'), dimens)

    ids = load_gen(os.path.join(vdir, 'gen_ids.xml'), 'item')
    for n in sorted(need['id']):
        if ('id', n) not in aar and n not in ids:
            ids[n] = '<item type="id" name="%s" />' % n
    write_values(os.path.join(vdir, 'gen_ids.xml'), ids)

    arrays = load_gen(os.path.join(vdir, 'gen_arrays.xml'), 'array')
    for n in sorted(need['array']):
        if ('array', n) not in exists and n not in arrays:
            if n in ARRAYS:
                items = ''.join('<item>%s</item>' % esc(i) for i in ARRAYS[n])
                arrays[n] = '<string-array name="%s">%s</string-array>' % (n, items)
            elif n.endswith('_icon') and n[:-5] in ARRAYS:
                items = ''.join('<item>@drawable/%s_%d</item>' % (n, k) for k in range(1, len(ARRAYS[n[:-5]]) + 1))
                arrays[n] = '<array name="%s">%s</array>' % (n, items)
            else:
                items = ''.join('<item>%s %d</item>' % (esc(words(n)), k) for k in range(1, 5))
                arrays[n] = '<string-array name="%s">%s</string-array>' % (n, items)
    write_values(os.path.join(vdir, 'gen_arrays.xml'), arrays)
    for n, e in arrays.items():
        need['drawable'] |= set(re.findall(r'@drawable/(\w+)', e))

    styles = load_gen(os.path.join(vdir, 'gen_styles.xml'), 'style')
    for n in sorted(need['style']):
        if ('style', n) not in exists and n.replace('.', '_') not in styles:
            if 'anim' in n:
                styles[n] = ('<style name="%s"><item name="android:windowEnterAnimation">@android:anim/fade_in</item>'
                             '<item name="android:windowExitAnimation">@android:anim/fade_out</item></style>' % n)
            else:
                styles[n] = ('<style name="%s" parent="Theme.AppCompat.Light.Dialog"><item name="android:windowNoTitle">true</item>'
                             '<item name="android:windowBackground">@android:color/transparent</item></style>' % n)
    write_values(os.path.join(vdir, 'gen_styles.xml'), styles)

    attrs = load_gen(os.path.join(vdir, 'gen_attrs.xml'), 'declare-styleable')
    for n in sorted(need['styleable']):
        if (('styleable', n) not in exists or n in STYLEABLES) and n not in attrs:
            spec = STYLEABLES.get(n, [])
            body = ''.join(('<attr name="%s" format="%s" />' % a) if a[1] else '<attr name="%s" />' % a[0] for a in spec)
            attrs[n] = '<declare-styleable name="%s">%s</declare-styleable>' % (n, body)
    write_values(os.path.join(vdir, 'gen_attrs.xml'), attrs)

    # ---- files
    lay, unplaced = write_layouts(files, pins, need['layout'], exists)
    for f, idn in unplaced:
        print('view id with no layout found:', idn, 'in', f)
    bitmaps = set()
    for s in files.values():
        for m in re.finditer(r'decodeResource\([^,]+,\s*(?:[\w.]*\bR\.(?:drawable|mipmap)\.(\w+)|(\d+))', s):
            bitmaps.add(m.group(1) or ('#' + m.group(2)))
    num_name = {v: n for (t, n), v in pins.items()}
    bitmaps = {num_name.get(int(b[1:]), b) if b.startswith('#') else b for b in bitmaps}
    vdraw = load_gen(os.path.join(vdir, 'gen_drawables.xml'), 'drawable')
    for t in ('drawable', 'mipmap'):
        for n in sorted(need[t]):
            if (t, n) in exists:
                continue
            if not re.match(r'^[a-z0-9_]+$', n):  # a file name can't hold it: a colour drawable
                vdraw.setdefault(n, '<item type="%s" name="%s">%s</item>' % (t, n, art_color(n)))
                continue
            c = art_color(n)
            if t == 'mipmap' or n in bitmaps:
                p = os.path.join(RES, t + '-xxhdpi', n + '.png')
                if not os.path.exists(p):
                    rgb = [int(c[k:k + 2], 16) for k in (3, 5, 7)]
                    png(p, rgb)
            elif 'selector' in n or re.search(r'_(select|selected|checked|check)$', n):
                write_new(os.path.join(RES, 'drawable', n + '.xml'), selector_xml(c))
            else:
                write_new(os.path.join(RES, 'drawable', n + '.xml'), shape_xml(c, oval='dot' in n or 'circle' in n))
    write_values(os.path.join(vdir, 'gen_drawables.xml'), vdraw)
    for n in sorted(need['anim']):
        if ('anim', n) not in exists:
            write_new(os.path.join(RES, 'anim', n + '.xml'), anim_xml(n))
    for n in sorted(need['xml']):
        if ('xml', n) not in exists:
            write_new(os.path.join(RES, 'xml', n + '.xml'),
                      '<?xml version="1.0" encoding="utf-8"?>\n<paths xmlns:android="http://schemas.android.com/apk/res/android">\n'
                      '    <external-path name="external" path="." />\n</paths>\n')
    missing = {t: len(ns) for t, ns in need.items()}
    print('referenced:', dict(missing), '; pins:', len(pins), '(new %d)' % len(newpins))


LAYOUT_EMPTY = ('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n')

# string arrays: items in the order the code reads them (positions, tab pages, menu indexes)
_REPLY_DELETE = ['Reply', 'Delete']
_REPLY_REPORT = ['Reply', 'Report']
_REPORT = ['Spam or ads', 'Abuse', 'Vulgar content', 'Illegal content', 'False information', 'Other']
ARRAYS = {
    'action_menus_comment_mine': _REPLY_DELETE, 'item_action_comment_self': _REPLY_DELETE, 'comment_2': _REPLY_DELETE,
    'action_menus_comment_others': _REPLY_REPORT, 'item_action_comment_others': _REPLY_REPORT, 'comment_1': _REPLY_REPORT,
    'action_menus_comment_report': _REPORT, 'report_reason': _REPORT, 'comment_3': _REPORT,
    'followTabTitles': ['Tags', 'Sites', 'Users'],
    'found_tab_titles': ['Topics', 'Experiences', 'Products'],
    'search_tab_titles': ['All', 'Goods', 'Promotions', 'Topics', 'Experiences'],
    'site_detail_details_tag_discount': ['Details', 'Discounts', 'Comments', 'Helpers'],
    'site_detail_details_tag_discount_hot': ['Details', 'Discounts', 'Hot sale', 'Comments', 'Helpers'],
    'my_tools': ['To review', 'Coupons', 'My wallet', 'Earn coins', 'Task center', 'Exchange coupons',
                 'Exchange mall', 'Addresses'],
    'my_service': ['Invite friends', 'Feedback', 'Customer service', 'Help center', 'Settings'],
    'array_share_feedback_type': ['Bug', 'Suggestion', 'Content', 'Other'],
    'array_logout_account_reason': ['No longer needed', 'Have another account', 'Privacy concerns', 'Other'],
    'publish_contents': ['Share what you bought', 'How does it look?', 'Tell others about the deal'],
    'arr_share_buy_exp_change': ['Share what you bought', 'How does it look?', 'Tell others about the deal'],
}


# declare-styleables that views read by index: attributes in index order (aapt sorts them by id)
STYLEABLES = {
    # material's FlowLayout styleable (itemSpacing, lineSpacing) extended: aapt sorts the new attrs after them
    'FlowLayout': [('itemSpacing', None), ('lineSpacing', None), ('flowMaxLines', 'integer'),
                   ('flowHorizontalPadding', 'dimension'), ('flowVerticalPadding', 'dimension')],
    'RoundProgressBar': [('roundBackColor', 'color'), ('roundMax', 'integer'), ('roundStrokeWidth', 'dimension'),
                         ('roundProgressColor', 'color'), ('roundRingWidth', 'dimension'), ('roundStyle', 'integer'),
                         ('roundText', 'string'), ('roundTextColor', 'color'), ('roundTextSize', 'dimension')],
    'ViewfinderView': [('vfCornerColor', 'color'), ('vfFrameColor', 'color'), ('vfHint', 'string'),
                       ('vfTextColor', 'color'), ('vfTextSize', 'float'), ('vfLaserColor', 'color'),
                       ('vfMaskColor', 'color'), ('vfResultColor', 'color')],
    'VRefreshLayout': [('refreshHeaderEnabled', 'boolean')],
}


# ---------------------------------------------------------------- layouts with their views
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'AbsSeekBar': 'SeekBar', 'ViewAnimator': 'ViewFlipper',
            'AbsoluteLayout': 'FrameLayout'}
ANDROID_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
BIG = re.compile(r'(RecyclerView|ListView|GridView|ViewPager|WebView|ScrollView|Refresh|SurfaceView|'
                 r'TextureView|ExpandableListView|CoordinatorLayout|DrawerLayout)')
ID_PAT = r'(?:(?<![\w.])(?!android\.)[\w.]*\bR\s*\.\s*id\s*\.\s*(\w+)|(213\d{7}))'
LAYOUT_PAT = r'(?:(?<![\w.])(?!android\.)[\w.]*\bR\s*\.\s*layout\s*\.\s*(\w+)|(213\d{7}))'
GEN_MARK = '<!-- Written by build/gen-res.py'


class Src:
    def __init__(self, f, s, known_classes):
        self.f, self.s = f, s
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {i.split('.')[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)\s*;', s, re.M)}
        self.known = known_classes
        self.vars = {}
        for t, v in re.findall(r'\b([A-Z][\w.]*)(?:<[^;=(){}]*?>)?(?:\[\])?\s+(\w+)\s*[;=,)]', s):
            self.vars.setdefault(v, t)

    def fqn(self, t):
        t = re.sub(r'<.*', '', t).strip()
        t = ABSTRACT.get(t, t)
        if not t or t in ('View', 'T'):
            return 'View'
        if '.' in t:
            head = t.split('.')[0]
            if head in self.imports:        # Outer.Inner
                return self.imports[head] + t[len(head):].replace('.', '$')
            return t
        if t in self.imports:
            return self.imports[t]
        if self.pkg + '.' + t in self.known:
            return self.pkg + '.' + t
        for p in ('android.widget.', 'android.view.', 'android.webkit.'):
            if p + t in FRAMEWORK_VIEWS:
                return p + t
        return t


FRAMEWORK_VIEWS = {'android.widget.' + n for n in (
    'TextView Button ImageView ImageButton EditText LinearLayout RelativeLayout FrameLayout ListView GridView '
    'ScrollView HorizontalScrollView CheckBox RadioButton RadioGroup ProgressBar SeekBar Switch ToggleButton '
    'Spinner TableLayout TableRow ViewFlipper ViewSwitcher TextSwitcher ImageSwitcher RatingBar CheckedTextView '
    'ExpandableListView AutoCompleteTextView MultiAutoCompleteTextView VideoView Chronometer Space GridLayout '
    'NumberPicker DatePicker TimePicker CalendarView SearchView Toolbar ViewAnimator AbsListView').split()} | {
    'android.view.' + n for n in 'View ViewStub SurfaceView TextureView ViewGroup'.split()} | {'android.webkit.WebView'}


def collect_layouts(files, pins):
    """layout name -> {id name: Counter(view class)}"""
    num_name = {v: n for (t, n), v in pins.items()}
    known = set()
    for f in files:
        if f.startswith('src/main/java/') or f.startswith('stubs/'):
            rel = f.split('/java/', 1)[-1] if f.startswith('src/') else f.split('/', 1)[1]
            known.add(rel[:-5].replace('/', '.'))
    # stubs/ may hold a source root per library: also index by package+class name
    for f, s in files.items():
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
        if m:
            for c in re.findall(r'^(?:public\s+)?(?:abstract\s+|final\s+)*class\s+(\w+)', s, re.M):
                known.add(m.group(1) + '.' + c)

    def rid(g1, g2):
        return g1 or (num_name.get(int(g2)) if g2 and (int(g2) >> 16) & 0xff == 0x09 else None)

    def lid(g1, g2):
        return g1 or (num_name.get(int(g2)) if (int(g2) >> 16) & 0xff == 0x0c else None)

    srcs = {f: Src(f, s, known) for f, s in files.items()}
    by_class = {}
    for f, src in srcs.items():
        by_class[os.path.basename(f)[:-5]] = src
    info = {}
    for f, src in srcs.items():
        s = src.s
        main, item, var_l, holder_l = [], [], {}, {}
        for m in re.finditer(LAYOUT_PAT, s):
            L = lid(m.group(1), m.group(2))
            if not L:
                continue
            before = s[max(0, m.start() - 200):m.start()]
            stmt = before[before.rfind(';') + 1:] if ';' in before else before
            stmt = stmt[stmt.rfind('{') + 1:] if '{' in stmt else stmt
            if re.search(r'(setContentView|addBar|super)\s*\(\s*$', before) or re.search(r'\breturn\s*$', before) \
                    or re.search(r'onCreateView\b', s[max(0, m.start() - 600):m.start()]) and 'inflate' in stmt \
                    and not re.search(r'onCreateViewHolder', s[max(0, m.start() - 600):m.start()]):
                main.append(L)
            else:
                item.append(L)
            a = re.search(r'(\w+)\s*=\s*[^=;]*$', stmt)
            if a:
                var_l.setdefault(a.group(1), []).append((m.start(), L))
            h = re.search(r'new\s+(\w+)\s*\([^;]*$', stmt)
            if h:
                holder_l.setdefault(h.group(1), []).append(L)
        # a ViewStub's inflate(): the views found in what it returns go to the stub's own layout
        stub_ids = {rid(m.group(1), m.group(2)) for m in re.finditer(r'ViewStub[^;]*?' + ID_PAT, s)}
        for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?([^;=]*?)\.\s*inflate\(\s*\)', s):
            stub = None
            g = re.search(ID_PAT, m.group(2))
            if g:
                stub = rid(g.group(1), g.group(2))
            else:
                recv = m.group(2).strip().split('.')[-1]
                for sid in stub_ids:
                    if sid and recv and snake(recv) == snake(sid):
                        stub = sid
                vb = files.get(f[:-5] + '_ViewBinding.java', '')
                g = re.search(r'findRequiredViewAsType\(\s*\w+\s*,\s*' + ID_PAT + r'\s*,\s*"field \'' + re.escape(recv)
                              + r'\'"\s*,\s*ViewStub\.class', vb) if recv else None
                if not stub and g:
                    stub = rid(g.group(1), g.group(2))
                if not stub:
                    bm = re.search(r'@BindView\(\s*' + ID_PAT + r'\s*\)\s*(?:public\s+|private\s+)?ViewStub\s+' + re.escape(recv) + r'\b', s)
                    fm = re.search(r'(?<!\w)' + re.escape(recv) + r'\s*=\s*[^;]*?findViewById\(\s*' + ID_PAT, s)
                    g = bm or fm
                    if g:
                        stub = rid(g.group(1), g.group(2))
                    elif len([x for x in stub_ids if x]) == 1:
                        stub = [x for x in stub_ids if x][0]
            if stub:
                var_l.setdefault(m.group(1), []).append((m.start(), stub_layout(stub)))
        # ButterKnife.bind(this, view): the class's views are in what view holds
        for m in re.finditer(r'ButterKnife\.bind\(\s*this\s*,\s*(\w+)\s*\)', s):
            if m.group(1) in var_l and not main:
                main = latest(var_l[m.group(1)], m.start())
        # holders constructed from a variable that holds an inflated layout
        for m in re.finditer(r'new\s+(\w+)\s*\(\s*(\w+)\s*[,)]', s):
            if m.group(2) in var_l:
                holder_l.setdefault(m.group(1), []).extend(latest(var_l[m.group(2)], m.start()))
        info[f] = dict(main=main, item=item, var=var_l, holder=holder_l)
        MAINS.update(main)

    out = collections.defaultdict(lambda: collections.defaultdict(collections.Counter))
    stubs = {}
    unplaced = []

    def add(Ls, idn, typ):
        for L in Ls:
            out[L][idn][typ] += 1

    def class_layouts(cls_file, inner, depth=0):
        """Layouts where views of the class (or inner class) are bound."""
        i = info.get(cls_file)
        if not i:
            return []
        if inner:
            if i['holder'].get(inner):
                return sorted(set(i['holder'][inner]))
            return sorted(set(i['item'] or i['main']))
        if i['main']:
            return sorted(set(i['main']))
        if i['item']:
            return sorted(set(i['item']))
        sup = re.search(r'\bclass\s+\w+(?:<[^{]*?>)?\s+extends\s+([\w.]+)', srcs[cls_file].s)
        if sup and sup.group(1).split('.')[-1] in by_class and depth < 3:
            return class_layouts(by_class[sup.group(1).split('.')[-1]].f, None, depth + 1)
        return []

    def inner_at(s, pos, top):
        best = None
        for m in re.finditer(r'\bclass\s+(\w+)', s[:pos]):
            best = m.group(1)
        return None if best == top else best

    for f, src in srcs.items():
        s = src.s
        base = os.path.basename(f)[:-5]
        if base.endswith('_ViewBinding'):
            target = base[:-len('_ViewBinding')]
            outer, _, inner = target.partition('$')
            tf = os.path.join(os.path.dirname(f), outer + '.java')
            if tf not in srcs and outer in by_class:
                tf = by_class[outer].f
            Ls = class_layouts(tf, inner or None)
            tsrc = srcs.get(tf, src)
            for m in re.finditer(r'findRequiredView(?:AsType)?\(\s*\w+\s*,\s*' + ID_PAT + r'\s*,\s*"([^"]*)"(?:\s*,\s*([\w.]+)\.class)?', s):
                idn = rid(m.group(1), m.group(2))
                fm = re.search(r"field '(\w+)'", m.group(3))
                typ = m.group(4) or (fm and tsrc.vars.get(fm.group(1))) or 'View'
                typ = (src if m.group(4) else tsrc).fqn(typ)
                if idn:
                    if not Ls:   # the class is not written yet: the layout it is to set
                        Ls = [default_layout(outer)]
                    add(Ls, idn, typ)
            continue
        i = info[f]
        top = base.split('$')[0]
        if top in JOIN:
            i = dict(i, main=[L for c in JOIN[top] for L in class_layouts(by_class[c].f, None)])
        for m in re.finditer(r'@BindView\(\s*' + ID_PAT + r'\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|protected|static|final)\s+)*([\w.]+)(?:<[^>]*>)?\s+(\w+)', s):
            idn = rid(m.group(1), m.group(2))
            inner = inner_at(s, m.start(), top)
            if os.path.join(os.path.dirname(f), top + ('$' + inner if inner else '') + '_ViewBinding.java') in files:
                continue   # ButterKnife runs the class's _ViewBinding: its ids are the ones looked up
            Ls = class_layouts(f, inner)
            if idn:
                if Ls:
                    add(Ls, idn, src.fqn(m.group(3)))
                else:
                    unplaced.append((f, idn))
        # fragment containers: a FrameLayout (first in the layout) in the class's own layout
        for m in re.finditer(r'\.(?:add|replace)\(\s*' + ID_PAT + r'\s*,\s*\w', s):
            idn = rid(m.group(1), m.group(2))
            if idn and (i['main'] or i['item']):
                for L in sorted(set(i['main'] or i['item'])):
                    out[L][idn]['View'] += 1
                    CONTAINERS.add(idn)
        for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:([\w.()]+?)\s*\.\s*)?findViewById\(\s*' + ID_PAT + r'\s*\)', s):
            idn = rid(m.group(3), m.group(4))
            if not idn:
                continue
            typ = m.group(1)
            if not typ:
                a = re.search(r'(\w+)\s*=\s*$', s[max(0, m.start() - 80):m.start()])
                if a:
                    typ = src.vars.get(a.group(1))
                d = re.search(r'([A-Z][\w.]*)\s+\w+\s*=\s*$', s[max(0, m.start() - 80):m.start()])
                if d:
                    typ = d.group(1)
            typ = src.fqn(typ or 'View')
            if typ.endswith('ViewStub'):
                stubs.setdefault(idn, set())
            recv = (m.group(2) or '').split('.')[-1].replace('()', '')
            recv = re.sub(r'^(this|getActivity|getWindow|mActivity|activity|mContext|getDialog|dialog|requireActivity)$', '', recv)
            if recv in i['var']:
                Ls = latest(i['var'][recv], m.start())
            elif not recv:
                Ls = i['main'] or i['item']
            else:
                inner = inner_at(s, m.start(), top)
                Ls = (i['holder'].get(inner) if inner else None) or i['item'] or i['main']
            if Ls:
                add(sorted(set(Ls)), idn, typ)
            elif not recv and re.search(r'\bclass\s+' + top + r'\s+extends\s+\w*(View|Layout)\b', s):
                # a custom view finding its own child: the child goes inside it wherever it is used
                CHILDREN.setdefault(src.pkg + '.' + top, {})[idn] = typ
            else:
                unplaced.append((f, idn))
    for L in list(out):
        for idn, c in list(out[L].items()):
            if pick_type(c).endswith('ViewStub'):
                out[stub_layout(idn)]
    return out, unplaced


# classes whose views sit in the layouts of the named classes (a base class finding views in the
# layout its subclasses inflate and hand to it)
JOIN = {'BaseTitleFragment': ['FoundFragment', 'MainFragment']}


def latest(assigns, pos):
    """The layout a variable holds at pos: its last assignment before pos (all, if none)."""
    before = [L for p, L in assigns if p < pos]
    return before[-1:] if before else [L for p, L in assigns]


def stub_layout(idn):
    return snake(idn) + '_content'


def default_layout(cls):
    for suffix, kind in (('Activity', 'activity'), ('Fragment', 'fragment'), ('Dialog', 'dialog')):
        if cls.endswith(suffix):
            return kind + '_' + snake(cls[:-len(suffix)])
    return 'layout_' + snake(cls)


def xml_tag(typ):
    for p in ANDROID_PKGS:
        if typ.startswith(p) and '.' not in typ[len(p):]:
            return typ[len(p):]
    return typ if '.' in typ else 'View'


def pick_type(counter):
    types = [t for t, _ in counter.most_common()]
    custom = [t for t in types if '.' in t and not t.startswith(ANDROID_PKGS)]
    if custom:
        return custom[0]
    specific = [t for t in types if t not in ('View', 'android.view.View', 'android.view.ViewGroup')]
    return specific[0] if specific else 'View'


def sample(idn):
    w = re.sub(r'^(tv|btn|bt|et|edt|cb|rb|tab|txt|text|button)_', '', idn)
    return esc(words(w))


# ids of layouts' root views (a row whose itemView click reaches a switch on its id)
ROOT_IDS = {'layout_comment_empty': 'item_comment_empty', 'exp_comments_item': 'item_comment_root',
            'item_found_product': 'cl_product_root', 'item_follow_user': 'cl_root_user',
            'item_follow_tag': 'fl_root_item', 'item_subscribe_site': 'fl_root_item', 'item_pin_dan_menu': 'tv_kill',
            'item_pin_dan_select_shop': 'cl_shop', 'item_share_search_product': 'rl_content',
            'layout_theme_item': 'rl_content', 'item_shop_experience': 'view_item', 'item_site_select': 'll_select',
            'item_subscribe_item': 'cl_root_user', 'item_collect_experience': 'mIvPic', 'item_mine': 'view_root'}


def layout_xml(views, item, root_id=None, name=''):
    views = [v for v in views if v[0] != root_id]
    title = [] if item else [v for v in views if TITLE.match(v[0])]
    rest = [v for v in views if v not in title]
    lines = title_xml(title, name)
    big_tags = [i for i, (idn, tag) in enumerate(rest) if BIG.search(tag) and not re.search(r'Refresh', tag)]
    refresh = [i for i, (idn, tag) in enumerate(rest) if re.search(r'Refresh', tag)]
    nested = dict(zip(refresh, big_tags))   # each refresh layout holds a list
    skip = set(nested.values())
    # a screen's own layout (not a row or a list's header) fills the screen; one whose only lists
    # are plain ones beside form fields, or that has no list, pager or container, scrolls under its
    # title bar, its lists as tall as their rows
    page = not item and (name in MAINS or re.match(r'(\w+_)?(activity|fragment|frag|dialog|act)_', name))
    plain = [tag for idn, tag in rest if BIG.search(tag) or idn in CONTAINERS]
    scroll = page and rest and (not plain or all(re.search(r'\.RecyclerView$|^(ListView|GridView)$', t) for t in plain)
                                and any(re.search(r'EditText$', t) for idn, t in rest))
    ind = '            ' if scroll else '    '
    body = []
    kids = row_children(rest)
    inner = {k for ks in kids.values() for k in ks}
    for k, (idn, tag) in enumerate(rest):
        if k not in skip and idn not in inner:
            nest = [l for kid in kids.get(idn, ()) for l in view_xml(kid, dict(rest)[kid], True, None, ind + '        ', layout=name,
                                                                    row=True)]
            body += view_xml(idn, tag, item or not page or scroll, rest[nested[k]] if k in nested else None, ind, layout=name,
                             nest=nest)
    if scroll:
        body = (['    <ScrollView android:layout_width="match_parent"\n        android:layout_height="0dp"\n'
                 '        android:layout_weight="1">\n        <LinearLayout android:layout_width="match_parent"\n'
                 '            android:layout_height="wrap_content"\n            android:orientation="vertical">\n']
                + body + ['        </LinearLayout>\n    </ScrollView>\n'])
    return ('<?xml version="1.0" encoding="utf-8"?>\n%s -->\n'
            '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"%s\n'
            '    android:layout_width="match_parent"\n    android:layout_height="%s"\n'
            '    android:orientation="vertical">\n%s</LinearLayout>\n'
            % (GEN_MARK, '\n    android:id="@+id/%s"' % root_id if root_id else '',
               'wrap_content' if item else 'match_parent', ''.join(lines + body)))


ROW_PREFIX = r'(ll|rl|fl|cl|lay|layout|view|id_ll|id_rl)_'


def row_children(views):
    """Views the code finds by the name of a layout it sets a click on or shows and hides (ll_like:
    iv_like, tv_like_num): they stand in that layout, in a row."""
    out, taken = {}, set()
    for i, (idn, tag) in enumerate(views):
        m = re.match(ROW_PREFIX + r'([a-z0-9_]+)$', idn)
        if not m or idn in taken or BIG.search(tag) or not re.search(r'^(View|LinearLayout|RelativeLayout|FrameLayout)$|'
                                                                    r'ConstraintLayout$', tag):
            continue
        key = m.group(2)
        kids = []
        for other, t in views:
            o = re.sub(r'^[a-z]+_', '', other)
            if other not in taken and other not in out and not re.match(ROW_PREFIX, other) and not BIG.search(t) and \
                    (o == key or o.startswith(key + '_') or o.endswith('_' + key)):
                kids.append(other)
        if kids:
            out[idn] = kids
            taken.update(kids)
    return out


# a title bar: the status bar spacer, then its items in a row (in view_title, if the code sizes
# one), each text in the layout the code sets the click on, the middle one (the search field, where
# there is one: the code sizes and fills it, not the middle title) taking the free width
TITLE = re.compile(r'(view_title$|view_status_bar$|ll_et_title$|(ll|tv|iv)_title_|et_edit_search$|iv_search_img$|'
                   r'tv_new_(msg|left)$)')
TITLE_GROUPS = {'ll_et_title': ('iv_search_img', 'et_edit_search'), 'll_title_msg': ('tv_new_msg',)}
TITLE_MID = ('ll_et_title', 'tv_title_mid')
# title items the code shows (and gives an icon, or its text) only when a screen sets them
TITLE_SET = re.compile(r'(ll|iv|tv)_title_(left1?|right(_sub|_?\d)?|msg)$|tv_new_(msg|left)$')


def title_xml(title, name):
    lines = []
    for v in title:
        if v[0] == 'view_status_bar':
            lines += view_xml(v[0], v[1], False, None, '    ', layout=name)
    row = [v for v in title if v[0] not in ('view_status_bar', 'view_title')]
    if not row:
        return lines + [l for v in title if v[0] == 'view_title' for l in view_xml(v[0], v[1], False, None, '    ')]
    ids = [v[0] for v in row]
    key = lambda i: re.sub(r'^(ll|tv)_|_', '', i)
    groups = {g: [m for m in TITLE_GROUPS.get(g, ()) if m in ids]
              + [t for t in ids if t.startswith('tv_') and g.startswith('ll_') and key(t) == key(g)] for g in ids}
    inner = {m for ms in groups.values() for m in ms}
    tags = dict(row)
    top = [i for i in ids if i not in inner]
    top.sort(key=lambda i: 0 if 'left' in i else 1 if i in TITLE_MID else 2)
    mid = next((i for i in TITLE_MID if i in ids), None)
    bar = [v for v in title if v[0] == 'view_title' and v[1] in ('View', 'LinearLayout')]
    lines.append('    <LinearLayout%s\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n'
                 '        android:gravity="center_vertical"\n        android:orientation="horizontal">\n'
                 % (' android:id="@+id/view_title"' if bar else ''))
    for i in top:
        nest = [l for m in groups[i] for l in view_xml(m, tags[m], False, None, '            ', layout=name, row=True,
                                                       gone=m.startswith('tv_new_'))]
        lines += view_xml(i, tags[i], False, None, '        ', layout=name, row='mid' if i == mid else True,
                          nest=nest, gone=bool(TITLE_SET.match(i)))
    lines.append('    </LinearLayout>\n')
    if not bar:
        lines += [l for v in title if v[0] == 'view_title' for l in view_xml(v[0], v[1], False, None, '    ')]
    return lines


CONTAINERS = set()   # ids of fragment containers
MAINS = set()   # layouts that a screen or a page sets as its own
CHILDREN = {}   # custom view class -> {child id: class} it finds inside itself
PREFIX_TYPES = (('tv_', 'TextView'), ('iv_', 'ImageView'), ('ll_', 'LinearLayout'), ('rl_', 'RelativeLayout'),
                ('fl_', 'FrameLayout'), ('btn_', 'Button'))


SIZED = {}   # class -> (the class it extends, whether it measures itself), from the code
HIDE = re.compile(r'error|retry|empty|no_?data|no_?net', re.I)   # shown by the code when it has no data
DISABLED = {'activity_logout_account_pre': {'tv_apply'}, 'activity_show_order_goods': {'tv_finish'}}   # enabled by the code once its condition holds


def measures_itself(tag):
    """False for a plain View and a class drawn on one without its own onMeasure: with wrap_content
    it takes all the space its parent has."""
    name = tag.split('.')[-1].split('$')[-1]
    for _ in range(8):
        if name == 'View':
            return False
        if name not in SIZED:
            return True
        name, own = SIZED[name]
        if own:
            return True
    return True


def view_xml(idn, tag, item, child, ind, kids=True, layout='', row=False, nest=(), gone=False):
    if tag == 'View':   # the code sees only a View: show what its name says
        tag = next((t for p, t in PREFIX_TYPES if idn.startswith(p)), tag)
    if nest and tag == 'View':
        tag = 'LinearLayout'
    if nest and tag != 'LinearLayout':   # a layout the code casts to another class: a row inside it
        nest = ['%s    <LinearLayout android:layout_width="match_parent"\n%s        android:layout_height="wrap_content"\n'
                '%s        android:gravity="center_vertical"\n%s        android:orientation="horizontal">\n' % ((ind,) * 4)] \
            + list(nest) + [ind + '    </LinearLayout>\n']
    if tag in CHILDREN and not child and kids:
        kids = [l for k, t in CHILDREN[tag].items() for l in view_xml(k, xml_tag(t), True, None, ind + '        ')]
        wrap = '<LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content">\n'
        return (view_xml(idn, tag, item, None, ind, False, layout)[0][:-4] + '>\n' + ind + '    ' + wrap + ''.join(kids)
                + ind + '    </LinearLayout>\n' + ind + '</' + tag + '>\n').splitlines(True)
    big = (BIG.search(tag) or idn in CONTAINERS) and not item
    if row is True and re.search(r'EditText$', tag):
        row = 'mid'   # a field takes the width its row leaves
    # a view that doesn't measure itself gets a small fixed size (the code may set another)
    height = '0dp' if big else '160dp' if re.search(r'ViewPager', tag) else 'wrap_content' if measures_itself(tag) \
        else '1dp' if tag == 'View' else '48dp'   # a pager in a header doesn't measure its pages either
    attrs = ['android:id="@+id/%s"' % idn, 'android:layout_width="%s"' % (
        '0dp' if row == 'mid' else 'wrap_content' if row else 'match_parent'), 'android:layout_height="%s"' % height]
    if big or row == 'mid':
        attrs.append('android:layout_weight="1"')
    simple = tag.split('.')[-1]
    if TITLE_SET.match(idn) or idn == 'tv_title_mid':
        pass   # the code gives it an icon or its text
    elif re.search(r'(TextView|Button|CheckBox|RadioButton|Switch|CheckedTextView)$', simple) or simple in ('TextView', 'Button'):
        attrs.append('android:text="%s"' % sample(idn))
    elif re.search(r'EditText$', simple):
        attrs.append('android:hint="%s"' % sample(idn))
        if idn == 'et_edit_search':
            attrs.append('android:background="@null"')   # the code draws its box on ll_et_title, 92 design px high
    elif re.search(r'ImageView$|ImageButton$', simple):
        attrs[1] = 'android:layout_width="wrap_content"'
        attrs.append('android:minWidth="24dp"')
        attrs.append('android:minHeight="24dp"')
    if simple == 'ViewStub':
        attrs.append('android:layout="@layout/%s"' % stub_layout(idn))
    if gone or HIDE.search(idn) and not big and not HIDE.search(layout) and not layout.endswith('_content') \
            and simple != 'ViewStub':
        attrs.append('android:visibility="gone"')
    if idn in DISABLED.get(layout, ()):
        attrs.append('android:enabled="false"')
    if nest and tag == 'LinearLayout':
        attrs += ['android:gravity="center_vertical"', 'android:orientation="horizontal"']
    elif not nest and not big and re.search(r'^(LinearLayout|RelativeLayout|FrameLayout)$|ConstraintLayout$|CardView$', tag) \
            and tag not in CHILDREN:
        attrs.append('android:minHeight="48dp"')   # an empty layout still takes a tap
    head = ind + '<' + tag + ' ' + ('\n' + ind + '    ').join(attrs)
    if nest:
        return [head + '>\n'] + list(nest) + [ind + '</' + tag + '>\n']
    if child:
        inner = [l.replace('android:layout_height="wrap_content"', 'android:layout_height="match_parent"', 1)
                 for l in view_xml(child[0], child[1], True, None, ind + '    ')]
        return [head + '>\n'] + inner + [ind + '</' + tag + '>\n']
    return [head + ' />\n']


def write_layouts(files, pins, need_layouts, exists):
    out, unplaced = collect_layouts(files, pins)
    for f, s in files.items():
        for c, sup in re.findall(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s):
            SIZED.setdefault(c, (sup.split('.')[-1], bool(re.search(r'\bvoid\s+onMeasure\(', s))))
    for L in sorted(set(need_layouts) | set(out)):
        if ('layout', L) in exists and not os.path.exists(os.path.join(RES, 'layout', L + '.xml')):
            continue   # an AAR's layout
        p = os.path.join(RES, 'layout', L + '.xml')
        if os.path.exists(p) and GEN_MARK not in read(p) and read(p) != LAYOUT_EMPTY:
            continue   # written by hand
        item = L.startswith(('item', 'adapter', 'layout_item', 'list_item')) or '_item' in L
        views = [(idn, xml_tag(pick_type(c)) if idn not in CONTAINERS or pick_type(c) != 'View' else 'FrameLayout')
                 for idn, c in out.get(L, {}).items()]
        # a title bar on top, then fragment containers, then the rest in the order the code binds them
        views.sort(key=lambda v: 0 if TITLE.match(v[0]) else 1 if v[0] in CONTAINERS else 2)
        text = layout_xml(views, item, ROOT_IDS.get(L), L)
        if not os.path.exists(p) or read(p) != text:
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'w', encoding='utf-8').write(text)
    return out, unplaced


if __name__ == '__main__':
    main()
