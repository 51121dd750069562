// Stand-in for Ashley's Component (com.badlogic.ashley.core.Component), written from the project's calls.
package com.badlogic.ashley.core;

public interface Component {
}
