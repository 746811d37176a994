package listeners;

import com.dordatix.installer.wac.block.dhcp.DHCPExplanationView;
import com.dordatix.installer.wac.block.error.ShowWacErrorView;

/**
 * The listener of the error view inside the DHCP explanation: it holds the explanation view, whose
 * own listener the error view's action button reaches (app.velreto.DialogActionClickListener).
 */
public final class DhcpExplanationErrorListener implements ShowWacErrorView.ErrorViewListener {
    public final DHCPExplanationView view;

    public DhcpExplanationErrorListener(DHCPExplanationView view) {
        this.view = view;
    }
}
