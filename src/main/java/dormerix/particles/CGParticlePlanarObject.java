package dormerix.particles;

/**
 * The flat shape that particles are drawn with.
 */
public class CGParticlePlanarObject {
}
