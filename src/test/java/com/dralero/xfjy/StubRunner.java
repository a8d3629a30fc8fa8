package com.dralero.xfjy;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import stubserver.StubServer;

/** Robolectric with the backend stand-in started once per JVM, before any Application exists. */
public class StubRunner extends RobolectricTestRunner {
    public StubRunner(Class<?> test) throws Exception {
        super(test);
        StubServer.start();
    }

    /** The server and Gson come from the normal class loader, so tests see the server's own Db. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.").doNotAcquirePackage("com.google.gson.").build();
    }
}
