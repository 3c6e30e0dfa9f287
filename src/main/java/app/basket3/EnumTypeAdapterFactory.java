/*
 * Gson factory that maps enum constants to JSON strings and back. create accepts any enum type,
 * including a constant's anonymous subclass, and builds an EnumAdapter that precomputes both
 * lookup maps from constant names, SerializedName values and the DefaultEnum marker. Reading
 * ignores case unless the enum carries LowerCaseEnum(false). Unknown strings fall back to the
 * default constant, or to null when no constant is marked.
 */
package app.basket3;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;

public final class EnumTypeAdapterFactory implements com.google.gson.TypeAdapterFactory {

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson,
			com.google.gson.reflect.TypeToken<T> type) {
		Class<? super T> rawType = type.getRawType();
		// Declines non-enum types and the raw Enum class itself, which leaves Gson to try its
		// other factories.
		if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
			return null;
		}
		// A constant with a body is an anonymous subclass that isEnum rejects; its superclass is
		// the declared enum.
		if (!rawType.isEnum()) {
			rawType = rawType.getSuperclass();
		}
		return (com.google.gson.TypeAdapter<T>) new EnumAdapter(rawType);
	}

	public static final class EnumAdapter<T extends Enum<T>> extends com.google.gson.TypeAdapter {
		public final HashMap<String, T> nameToConstant = new HashMap<>();
		public final HashMap<T, String> constantToName = new HashMap<>();
		public final boolean lowerCase;

		public EnumAdapter(Class<T> classOfT) {
			try {
				LowerCaseEnum lowerCaseEnum = classOfT.getAnnotation(LowerCaseEnum.class);
				lowerCase = lowerCaseEnum == null || lowerCaseEnum.value();
				for (T constant : classOfT.getEnumConstants()) {
					String name = constant.name();
					Field field = classOfT.getField(name);
					if (field.getAnnotation(DefaultEnum.class) != null) {
						// The null key holds the fallback constant that read uses for unknown
						// strings; a later DefaultEnum constant replaces an earlier one.
						nameToConstant.put(null, constant);
					}

					com.google.gson.annotations.SerializedName annotation = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
					if (annotation != null) {
						name = annotation.value();
					}
					// Only the lookup key is lowercased and constantToName keeps the original
					// spelling, so SerializedName("Red") is written as Red but read from red, RED
					// or Red.
					nameToConstant.put(lowerCase ? name.toLowerCase() : name, constant);

					constantToName.put(constant, name);
				}
			} catch (NoSuchFieldException e) {
				// Each constant name is a public field of its enum, so this lookup finds a field
				// for every constant.
				throw new AssertionError();
			}
		}

		@Override
		public final Object read(com.google.gson.stream.JsonReader best) throws IOException {
			if (best.peek() == com.google.gson.stream.JsonToken.NULL) {
				best.nextNull();
				return null;
			} else {
				String key = best.nextString();
				if (lowerCase && key != null) {
					key = key.toLowerCase();
				}
				return nameToConstant.containsKey(key) ? nameToConstant.get(key) : nameToConstant.get(null);
			}
		}

		@Override
		public final void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
			out.value(value == null ? null : constantToName.get(value));
		}
	}

	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DefaultEnum {

	}

	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface LowerCaseEnum {

		boolean value() default true;
	}
}
