package com.selvelin.kotlintoasts;

public final class R {
    private R() {}
}
