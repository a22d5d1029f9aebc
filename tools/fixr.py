# aapt 1 with the API-29 framework-res drops android:lStar (API 31) from the ColorStateListItem styleable, which
# androidx.core reads at run time; put it back into that array, in id order, in every generated R.java.
import glob, re, sys
LSTAR = 0x01010647
for f in glob.glob(sys.argv[1] + '/**/R.java', recursive=True):
    s = open(f, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{\s*)([^}]*?)(\s*\};)', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [int(x.strip(), 16) for x in m.group(2).split(',') if x.strip()]
    pos = len([i for i in ids if i < LSTAR])
    ids.insert(pos, LSTAR)
    s = s[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + m.group(3) + \
        '\n        public static final int ColorStateListItem_android_lStar = %d;' % pos + s[m.end():]
    s = re.sub(r'(public static final int ColorStateListItem_(?!android_lStar)\w+ = )(\d+);',
               lambda k: k.group(1) + str(int(k.group(2)) + (1 if int(k.group(2)) >= pos else 0)) + ';', s)
    open(f, 'w', encoding='utf-8').write(s)
