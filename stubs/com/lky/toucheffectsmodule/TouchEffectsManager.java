// Stand-in for the TouchEffects library's set-up class: a cosmetic library that is not
// served. It keeps what it is given and changes nothing.
package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.util.ArrayList;
import java.util.List;

public class TouchEffectsManager {

    public static TouchEffectsManager current;

    public TouchEffectsWholeType wholeType;
    public TouchEffectsWholeType listWholeType;
    public List<String> viewTypes = new ArrayList<>();

    public static TouchEffectsManager build(TouchEffectsWholeType wholeType) {
        TouchEffectsManager setup = new TouchEffectsManager();
        setup.wholeType = wholeType;
        current = setup;
        return setup;
    }

    public TouchEffectsManager addViewType(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    public TouchEffectsManager setListWholeType(TouchEffectsWholeType type) {
        listWholeType = type;
        return this;
    }
}
