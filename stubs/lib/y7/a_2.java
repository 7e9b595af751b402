package y7;

import retrofit2.Converter;

/**
 * Stand-in for Retrofit's built-in converters under their renamed name. Retrofit adds its real
 * built-in converters itself, so this factory converts no type.
 */
public class a_2 extends Converter.Factory {
}
