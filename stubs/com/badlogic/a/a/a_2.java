// Stand-in for Ashley's Component under its shortened name (com.badlogic.a.a.a_2), written from the project's calls.
package com.badlogic.a.a;

import com.badlogic.ashley.core.Component;

public interface a_2 extends Component {
}
