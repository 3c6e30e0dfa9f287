package animation.value;

import e5.m_2;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableTextValue extends m3.c_2 {

    public AnimatableTextValue(ArrayList arrayList) {
        super(arrayList, 1);
    }

    @Override
    public final e5.a_2 createAnimation() {
        // The raw return type means callers get no compile-time check of the animated value type.
        return new m_2((List) b);
    }
}
