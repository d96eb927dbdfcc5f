// Stand-in for the TouchEffects set-up call: a cosmetic library that is not
// served. It keeps what it is given and changes nothing.
package common.effects.touch;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.util.ArrayList;
import java.util.List;

public class TouchEffectsSetup {

    public static TouchEffectsSetup current;

    public TouchEffectsWholeType wholeType;
    public TouchEffectsWholeType listWholeType;
    public List<String> viewTypes = new ArrayList<>();

    public static TouchEffectsSetup create(TouchEffectsWholeType wholeType) {
        TouchEffectsSetup setup = new TouchEffectsSetup();
        setup.wholeType = wholeType;
        current = setup;
        return setup;
    }

    public TouchEffectsSetup addViewType(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    public TouchEffectsSetup setListWholeType(TouchEffectsWholeType type) {
        listWholeType = type;
        return this;
    }
}
