// Stand-in for Jolyglot's JolyglotGenerics: the JSON speaker RxCache writes and reads its entries
// through, with the full generic type of the data.
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src, Type typeOfSrc);

    <T> T fromJson(String json, Type typeOfT);
}
