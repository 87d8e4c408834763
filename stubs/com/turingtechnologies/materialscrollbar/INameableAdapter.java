// Stand-in for the fast scroller's INameableAdapter (com.turingtechnologies.materialscrollbar): the bubble letter of a position.
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
