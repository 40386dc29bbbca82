package app.di.network;

public interface ServiceFactoryHolder extends i.b.c_2 {
    RetainedStore<Object> getFactories();
}
