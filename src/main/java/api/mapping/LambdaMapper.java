/*
 * Adapts the gj.l_2 held in function to ai.f_2: apply invokes it on the input and casts the result
 * to a type chosen by id.
 */
package api.mapping;

import com.zenlebex.models.LinkedOrderGroup;

import java.util.List;

public final class LambdaMapper implements ai.f_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final gj.l_2 function;

    public LambdaMapper(int id, gj.l_2 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 1, 3 and 4 all cast to List, id 0 to LinkedOrderGroup and id 2 to wh.w_2; any other
        // id casts to Iterable.
        switch (this.id) {
            case 0:
                hj.j_2.f(this.function, "$tmp0");
                // A result of another type throws ClassCastException at the cast, while null
                // passes through unchanged.
                return (LinkedOrderGroup) this.function.invoke(obj);
            case 1:
                hj.j_2.f(this.function, "$tmp0");
                return (List) this.function.invoke(obj);
            case 2:
                hj.j_2.f(this.function, "$tmp0");
                return (wh.w_2) this.function.invoke(obj);
            case 3:
                hj.j_2.f(this.function, "$tmp0");
                return (List) this.function.invoke(obj);
            case 4:
                hj.j_2.f(this.function, "$tmp0");
                return (List) this.function.invoke(obj);
            default:
                hj.j_2.f(this.function, "$tmp0");
                return (Iterable) this.function.invoke(obj);
        }
    }
}
