/*
 * Keeps a static list of dynamic objects, with a shared planar object and a global scale.
 * Initialize creates the list that ClearCurrentDynamics and StepCurrentDynamics use, so it must
 * run before them. After Uninitialize, the list is null again until the next Initialize.
 */
package dormerix.particles;

import java.util.Vector;

/**
 * Dynamic objects of the current level, stepped every frame. The game creates none, so the list
 * stays empty.
 */
public class CGDynamicObj {

	protected static Vector<CGDynamicObj> m_CurrentDynamics = null;
	protected static CGParticlePlanarObject m_PlanarObject = null;
	protected static float m_fGlobalScale = 1.0f;

	public static void Initialize() {
		m_CurrentDynamics = new Vector<CGDynamicObj>();
	}

	public static void Uninitialize() {
		m_CurrentDynamics = null;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planarObject) {
		m_PlanarObject = planarObject;
	}

	public static void SetGlobalScale(float fScale) {
		m_fGlobalScale = fScale;
	}

	public static void ClearCurrentDynamics() {
		m_CurrentDynamics.clear();
	}

	/**
	 * Calls each object's Step with the same frame time, in list order.
	 */
	public static void StepCurrentDynamics(int nDeltaTimeInMs) {
		for (CGDynamicObj obj : m_CurrentDynamics)
			obj.Step(nDeltaTimeInMs);
	}

	public void Step(int nDeltaTimeInMs) {
	}
}
