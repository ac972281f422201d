/*
 * Gson factory that returns one shared adapter when the requested raw type is identical to either
 * stored class, and null for every other type.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Same as ClassPairTypeFactory, with the two types in the other order in toString.
 */
public final class ReversedClassPairTypeFactory implements TypeAdapterFactory {
    public final Class<?> subType;
    public final Class<?> baseType;
    public final TypeAdapter<?> adapter;

    public ReversedClassPairTypeFactory(Class<?> baseType, Class<?> subType, TypeAdapter<?> adapter) {
        this.baseType = baseType;
        this.subType = subType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create (Gson gson, TypeToken<T> typeToken) {
        Class<?> rawType = typeToken.getRawType();
        // Identity comparison means a subclass of baseType or subType is not matched, and null
        // tells Gson to ask its next registered factory.
        return rawType == baseType || rawType == subType ? (TypeAdapter<T>) adapter : null;
    }

    public String toString() {
        // For baseType Number and subType Integer this prints
        // Factory[type=java.lang.Number+java.lang.Integer,adapter=...].
        return "Factory[type=" + baseType.getName() + "+" + subType.getName() + ",adapter=" + adapter + "]";
    }
}
