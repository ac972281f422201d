/*
 * Gson factory that hands out one shared adapter for exactly two classes. create compares the
 * requested raw type by identity with baseType and subType, so a subclass of either gets null and
 * Gson moves on to its next factory. toString names subType first, then baseType.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Uses the same TypeAdapter for both the base type and the sub type.
 */
public final class ClassPairTypeFactory implements TypeAdapterFactory {
    public final Class<?> subType;
    public final Class<?> baseType;
    public final TypeAdapter<?> adapter;

    public ClassPairTypeFactory (Class<?> baseType, Class<?> subType, TypeAdapter<?> adapter) {
        this.baseType = baseType;
        this.subType = subType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create (Gson gson, TypeToken<T> typeToken) {
        Class<?> rawType = typeToken.getRawType();
        return rawType == baseType || rawType == subType ? (TypeAdapter<T>) adapter : null;
    }

    public String toString() {
        return "Factory[type=" + subType.getName() + "+" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
