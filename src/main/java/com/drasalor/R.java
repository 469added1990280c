package com.drasalor;

public final class R {

}
