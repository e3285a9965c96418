/*
 * Draws a texture onto a full-screen quad with OpenGL ES 2.0. The constructor packs the quad's
 * corner and texture coordinates into native-order direct buffers, then compiles and links a
 * two-shader program, so it must run on a thread with a current GL context. drawTexture binds the
 * default framebuffer, feeds those buffers and the caller's MVP matrix into the program, and draws
 * the four vertices with blending on.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class QuadRenderer {
    /**
     * Corners in order bottom-left, bottom-right, top-left, top-right, in clip space from -1 to 1.
     */
    private final float[] vertexCoords = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * v runs opposite to y, so texture row 0 lands at the top of the quad; e.g. corner (-1,-1)
     * samples (0,1).
     */
    private final float[] texCoords = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    private final String vertexShaderCode = "uniform mat4 uMVPMatrix;attribute vec4 aPosition;attribute vec2 aTexPosition;varying vec2 vTexPosition;void main() {  gl_Position = uMVPMatrix * aPosition;  vTexPosition = aTexPosition;}";
    private final String fragmentShaderCode = "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexPosition;void main() {  gl_FragColor = texture2D(uTexture, vTexPosition);}";
    private FloatBuffer vertexBuffer;
    private FloatBuffer texBuffer;
    private int vertexShader;
    private int fragmentShader;
    private int program;

    public final void drawTexture(int textureId, float[] mvpMatrix) {
        // Binding framebuffer 0 targets the default surface even if a caller left another target
        // bound.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glUseProgram(this.program);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        // Handles are looked up by name on every call rather than cached.
        int positionHandle = GLES20.glGetAttribLocation(this.program, "aPosition");
        int textureHandle = GLES20.glGetUniformLocation(this.program, "uTexture");
        int texPositionHandle = GLES20.glGetAttribLocation(this.program, "aTexPosition");
        int mvpMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        GLES20.glVertexAttribPointer(texPositionHandle, 2, 5126, false, 0, this.texBuffer);
        GLES20.glEnableVertexAttribArray(texPositionHandle);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, textureId);
        // The sampler reads unit 0, matching the texture unit activated just above.
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glVertexAttribPointer(positionHandle, 2, 5126, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glDrawArrays(5, 0, 4);
        // Blending is switched off again so later draws are unaffected.
        GLES20.glDisable(3042);
    }

    public QuadRenderer() {
        // Four bytes per float; direct native-order memory is needed because GL reads these
        // buffers outside the Java heap.
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(this.vertexCoords.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexBytes.asFloatBuffer();
        this.vertexBuffer.put(this.vertexCoords);
        // Rewinds so GL reads from the first coordinate.
        this.vertexBuffer.position(0);
        ByteBuffer texBytes = ByteBuffer.allocateDirect(this.texCoords.length * 4);
        texBytes.order(ByteOrder.nativeOrder());
        this.texBuffer = texBytes.asFloatBuffer();
        this.texBuffer.put(this.texCoords);
        this.texBuffer.position(0);
        this.vertexShader = GLES20.glCreateShader(35633);
        GLES20.glShaderSource(this.vertexShader, this.vertexShaderCode);
        GLES20.glCompileShader(this.vertexShader);
        this.fragmentShader = GLES20.glCreateShader(35632);
        GLES20.glShaderSource(this.fragmentShader, this.fragmentShaderCode);
        GLES20.glCompileShader(this.fragmentShader);
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, this.vertexShader);
        GLES20.glAttachShader(this.program, this.fragmentShader);
        GLES20.glLinkProgram(this.program);
    }
}
