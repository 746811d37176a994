package listeners;

import com.dordatix.installer.wac.block.dhcp.DHCPExplanationView;
import com.dordatix.installer.wac.block.dhcp.DhcpExplanationBlock;

/**
 * The DHCP explanation view's listener: it holds the install block that showed the explanation,
 * whose block callback goes on when the user is done (app.velreto.DialogActionClickListener, the
 * explanation's action button).
 */
public final class DhcpExplanationListener implements DHCPExplanationView.ExplanationListener {
    public final DhcpExplanationBlock block;

    public DhcpExplanationListener(DhcpExplanationBlock block) {
        this.block = block;
    }
}
