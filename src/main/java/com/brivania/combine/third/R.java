package com.brivania.combine.third;

public final class R {
    private R() {}
}
