#!/usr/bin/env python3
"""Swaps two type ids of the app package in an aapt-made resource apk and its R.java files.

Debian's aapt (v1) insists that attr is the package's first type (0x01), while the code uses
0x7f01.... for anims and 0x7f04.... for attrs. So public.xml pins anims at 0x7f04.... and attrs
at 0x7f01.... (same entry numbers), and this step swaps types 0x01 and 0x04 afterwards: the type
string pool, the type chunks' ids, every reference in resources.arsc and in the compiled XML
files, and the ids in the generated R.java files.

usage: swap_types.py APK R_SOURCE_DIR
"""
import os, re, struct, sys, zipfile

PKG = 0x7f


def swap_ref(v, a, b):
    if (v >> 24) == PKG:
        t = (v >> 16) & 0xff
        if t == a:
            return (v & 0xff00ffff) | (b << 16)
        if t == b:
            return (v & 0xff00ffff) | (a << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off, a, b):
    """Res_value at off: size(2) res0(1) dataType(1) data(4)."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        v = struct.unpack_from('<I', buf, off + 4)[0]
        struct.pack_into('<I', buf, off + 4, swap_ref(v, a, b))


def fix_ref(buf, off, a, b):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_ref(v, a, b))


def swap_pool_strings(buf, pool_off, i, j):
    """Swaps the offsets of strings i and j in a ResStringPool (the order is what gives type ids)."""
    htype, hsize, size, count = struct.unpack_from('<HHII', buf, pool_off)
    idx = pool_off + hsize
    oi = struct.unpack_from('<I', buf, idx + 4 * i)[0]
    oj = struct.unpack_from('<I', buf, idx + 4 * j)[0]
    struct.pack_into('<I', buf, idx + 4 * i, oj)
    struct.pack_into('<I', buf, idx + 4 * j, oi)


def fix_type_chunk(buf, off, a, b):
    """ResTable_type: header(8) id(1) flags(1) reserved(2) entryCount(4) entriesStart(4) config..."""
    htype, hsize, size = struct.unpack_from('<HHI', buf, off)
    tid = buf[off + 8]
    if tid == a:
        buf[off + 8] = b
    elif tid == b:
        buf[off + 8] = a
    flags = buf[off + 9]
    count, start = struct.unpack_from('<II', buf, off + 12)
    offs = off + hsize
    for k in range(count):
        if flags & 0x01:  # sparse: (idx16, offset16/4)
            eo = struct.unpack_from('<H', buf, offs + 4 * k + 2)[0] * 4
        else:
            eo = struct.unpack_from('<I', buf, offs + 4 * k)[0]
            if eo == 0xffffffff:
                continue
        e = off + start + eo
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: ResTable_map_entry
            fix_ref(buf, e + 8, a, b)  # parent
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                fix_ref(buf, m, a, b)  # name (an attr id)
                fix_value(buf, m + 4, a, b)
                m += 12
        else:
            fix_value(buf, e + esize, a, b)


def fix_arsc(data, a, b):
    buf = bytearray(data)
    htype, hsize, size, npk = struct.unpack_from('<HHII', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:  # package
            pid = struct.unpack_from('<I', buf, off + 8)[0]
            type_strings = struct.unpack_from('<I', buf, off + 268)[0]
            if pid == PKG:
                swap_pool_strings(buf, off + type_strings, a - 1, b - 1)
            sub = off + chsize
            while sub < off + csize:
                stype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if pid == PKG:
                    if stype == 0x0202:  # type spec: header(8) id(1)
                        if buf[sub + 8] == a:
                            buf[sub + 8] = b
                        elif buf[sub + 8] == b:
                            buf[sub + 8] = a
                    elif stype == 0x0201:
                        fix_type_chunk(buf, sub, a, b)
                sub += ssize
        off += csize
    return bytes(buf)


def fix_xml(data, a, b):
    buf = bytearray(data)
    htype, hsize, size = struct.unpack_from('<HHI', buf, 0)
    if htype != 0x0003:
        return data
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for k in range((csize - chsize) // 4):
                fix_ref(buf, off + chsize + 4 * k, a, b)
        elif ctype == 0x0102:  # start element: ResXMLTree_attrExt after the node header
            ext = off + chsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(attr_count):
                at = ext + attr_start + k * attr_size
                fix_value(buf, at + 12, a, b)
        elif ctype == 0x0104:  # cdata: ns header + data(4) + typedValue
            fix_value(buf, off + chsize + 4, a, b)
        off += csize
    return bytes(buf)


def fix_apk(path, a, b):
    src = zipfile.ZipFile(path)
    items = [(i, src.read(i.filename)) for i in src.infolist()]
    src.close()
    with zipfile.ZipFile(path + '.tmp', 'w') as out:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = fix_arsc(data, a, b)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = fix_xml(data, a, b)
            out.writestr(info, data)
    os.replace(path + '.tmp', path)


def fix_r(root, a, b):
    pat = re.compile(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (a, b))
    for d, _, fs in os.walk(root):
        for f in fs:
            if f == 'R.java':
                p = os.path.join(d, f)
                t = open(p).read()
                n = pat.sub(lambda m: '0x7f%02x%s' % (b if int(m.group(1), 16) == a else a, m.group(2)), t)
                if n != t:
                    open(p, 'w').write(n)


if __name__ == '__main__':
    fix_apk(sys.argv[1], 1, 4)
    fix_r(sys.argv[2], 1, 4)
